package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * Upgrade offer: APK address, its size (the download progress maximum) and version.
 */
public class AppUpgrateData implements Serializable {

	private String CreateTime;
	private String Description;
	private int Size;
	private String URL;
	private int Version;
	private String VersionName;

	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public int getSize() {
		return Size;
	}
	public void setSize(int size) {
		Size = size;
	}
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
	public int getVersion() {
		return Version;
	}
	public void setVersion(int version) {
		Version = version;
	}
	public String getVersionName() {
		return VersionName;
	}
	public void setVersionName(String versionName) {
		VersionName = versionName;
	}
}
