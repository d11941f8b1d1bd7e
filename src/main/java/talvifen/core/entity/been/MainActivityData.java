package talvifen.core.entity.been;

import java.io.Serializable;

/**
 * One market activity; CurrentTime and EndTime are epoch seconds, State is a StateEnum value.
 */
public class MainActivityData implements Serializable {

	/**
	 * CurrentTime and EndTime are both epoch seconds, so EndTime - CurrentTime gives the seconds
	 * left, e.g. 3600 is one hour.
	 */
	private long CurrentTime;
	private String Description;
	private long EndTime;
	private String Name;
	private String picUrl;
	/**
	 * Matches StateEnum.getState(): 1 running, 2 finished.
	 */
	private int State;
	private String URL;

	public long getCurrentTime() {
		return CurrentTime;
	}
	public String getDescription() {
		return Description;
	}
	public long getEndTime() {
		return EndTime;
	}
	public String getName() {
		return Name;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public int getState() {
		return State;
	}
	public String getURL() {
		return URL;
	}

	/**
	 * Values of State: an activity still running or already finished.
	 */
	public enum StateEnum {
		/**
		 * The int given here is the value compared with MainActivityData.State.
		 */
		RUNING(1), FINISH(2);

		private int state;

		private StateEnum(int state) {
			this.state = state;
		}

		public int getState() {
			return state;
		}
	}
}
