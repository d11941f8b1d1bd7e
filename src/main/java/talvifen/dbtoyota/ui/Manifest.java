package talvifen.dbtoyota.ui;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
	/**
	 * Permission name strings declared by the manifest, exposed as compile-time constants.
	 */
	public static final class permission {
		public static final java.lang.String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
	}
}
