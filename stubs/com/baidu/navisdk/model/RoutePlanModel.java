/*
 * Stand-in for Baidu's navigation SDK (not served by Maven Central): a planned route, given by its
 * start and end points.
 */
package com.baidu.navisdk.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

public class RoutePlanModel {

	private final RoutePlanNode mStartNode;
	private final RoutePlanNode mEndNode;

	public RoutePlanModel(RoutePlanNode startNode, RoutePlanNode endNode) {
		mStartNode = startNode;
		mEndNode = endNode;
	}

	public RoutePlanNode getStartNode() {
		return mStartNode;
	}

	public RoutePlanNode getEndNode() {
		return mEndNode;
	}

	public String getStartName(Context context, boolean withDescription) {
		return mStartNode.getName();
	}

	public String getEndName(Context context, boolean withDescription) {
		return mEndNode.getName();
	}
}
