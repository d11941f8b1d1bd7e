/*
 * Plain data holder for one upgrade offer, with public fields set and read directly.
 */
package talvifen.toyota.net.entity;

/**
 * 应用升级信息
 */
public class UpgradeInfo {

	public String appName;
	/** 安装包大小，下载进度以同一单位上报 */
	public int apkSize;
	/** 安装包下载地址 */
	public String fileUrl;
	public String pubDate;
	public String summary;
	public String verName;
	public int verCode;
	/** 升级类型：0 可选升级，其他为强制升级 */
	public int upgType;
}
