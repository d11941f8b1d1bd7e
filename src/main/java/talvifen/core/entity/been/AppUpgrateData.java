/*
 * Read-only upgrade entry: it has no setters and no constructor that takes values, so callers only
 * read it through the getters below.
 */
package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * Upgrade offer: APK address, its size (the download progress maximum) and version.
 */
public class AppUpgrateData implements Serializable {

	private String CreateTime;
	private String Description;
	/**
	 * Size is an int, so a caller can use it directly as a progress bar maximum without parsing.
	 */
	private int Size;
	private String URL;
	/**
	 * Version is numeric for comparisons; VersionName is the matching text shown to people.
	 */
	private int Version;
	private String VersionName;

	public String getCreateTime() {
		return CreateTime;
	}
	public String getDescription() {
		return Description;
	}
	public int getSize() {
		return Size;
	}
	public String getURL() {
		return URL;
	}
	public int getVersion() {
		return Version;
	}
	public String getVersionName() {
		return VersionName;
	}
}
