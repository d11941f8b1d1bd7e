/*
 * Stand-in for Baidu's map SDK (not served by Maven Central): the data of the "my location" layer,
 * made with its Builder; the position is kept.
 */
package com.baidu.mapapi.map;

public class MyLocationData {

	public final double latitude;
	public final double longitude;

	MyLocationData(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public static class Builder {

		private double latitude;
		private double longitude;

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		/**
		 * Dropped here, unlike Baidu's builder, which keeps the accuracy.
		 */
		public Builder accuracy(float accuracy) {
			return this;
		}

		public Builder direction(float direction) {
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(latitude, longitude);
		}
	}
}
