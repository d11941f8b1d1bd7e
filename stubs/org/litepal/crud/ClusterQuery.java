/*
 * Stand-in for LitePal's ClusterQuery (the LitePal library is not served by Maven Central): a
 * query built from where/order/limit/offset and run by find() through the stand-in DataSupport.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

	String[] mConditions;
	String mOrderBy;
	String mLimit;
	String mOffset;

	ClusterQuery() {
	}

	public ClusterQuery order(String column) {
		mOrderBy = column;
		return this;
	}

	public ClusterQuery limit(int value) {
		mLimit = String.valueOf(value);
		return this;
	}

	public ClusterQuery offset(int value) {
		mOffset = String.valueOf(value);
		return this;
	}

	public <T> List<T> find(Class<T> modelClass) {
		return DataSupport.query(modelClass, mConditions, mOrderBy, mLimit, mOffset);
	}
}
