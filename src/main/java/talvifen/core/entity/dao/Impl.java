/*
 * Enumerates the request types. Each constant carries a sub-function number and keeps the last
 * bean it received, shared across the process. The request methods build a fresh BestDao per call,
 * whose parse type comes from the constant's name and whose parameters come from the string
 * arguments. A wrapping listener stores each successful reply in the constant before passing it
 * on, so getData and getList can read it later without a callback.
 */
package talvifen.core.entity.dao;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.CoreConfig;
import talvifen.core.net.config.HttpConfigure;
import talvifen.core.net.config.HttpConfigure.HttpNetId;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.info.HttpInfo;
import talvifen.core.net.http.info.ResultInfo;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public enum Impl {
	MyFourSBeen(HttpNetId.HTTP_CENTER_MY_4S_INFORMATION),
	AboutUsBeen(HttpNetId.HTTP_CENTER_ABOUT_US),
	CarManagerRemindAdvisoryBeen(HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND_ADVISORY),
	CarManagerReminndBeen(HttpNetId.HTTP_CENTER_CAR_MANAGER_REMIND),
	FourSAdvisoryHotlineListBeen(HttpNetId.HTTP_CENTER_FOURS_ADVISORYHOTLINE_LIST),
	FourSAdvisoryHotlineSortBeen(HttpNetId.HTTP_CENTER_FOURS_ADVISORYHOTLINE_SORT),
	FourSShopListBeen(HttpNetId.HTTP_CENTER_SETTINGS_4S_LIST),
	HomeMovingPictureBeen(HttpNetId.HTTP_CENTER_EVENT_PHOTOS),
	MainActivityBeen(HttpNetId.HTTP_CENTER_MAIN_ACTIVITY),
	MyCarRecordDetailsBeen(HttpNetId.HTTP_CENTER_MY_CAR_RECORD_DETAILS),
	MyCarRecordListBeen(HttpNetId.HTTP_CENTER_MY_CAR_RECORD_LIST),
	MyInfoBeen(HttpNetId.HTTP_CENTER_MY_INFO),
	MyPersonalProfileBeen(HttpNetId.HTTP_CENTER_MY_PERSONAL_PROFILE),
	TelephoneBeen(HttpNetId.HTTP_CENTER_TELEPHONE),
	UserLoginBeen(HttpNetId.HTTP_CENTER_USER_LOGIN),

	AnonymousUserLogin(HttpNetId.HTTP_CENTER_ANONYMOUS_USER_LOGIN),
	MyPersonalProfileAddressBeen(66),
	HomeDataRefreshBeen(45),
	NullDataBeen(0),
	NullSet4SShop(46),
	NullAddMyPersonalProfileAddress(65),

	;

	int mSubFunctionNumber;
	/**
	 * Holds the last successful reply, or the cached bean loaded by requestBeen. It is written on
	 * the pool thread by the wrapping listener.
	 */
	BestBeen mBeen;

	/**
	 * Clears only the in-memory beans; the disk cache is left as is.
	 */
	public static void cleanAllBeen() {
		for (Impl imp : Impl.values()) {
			imp.mBeen = null;
		}
	}

	private Impl(int subFunctionNumber) {
		mSubFunctionNumber = subFunctionNumber;
	}

	private BestDao createDao(final CallBackListener callBackListener, final String... args) {
		CallBackListener dlCallBackListener = new CallBackListener() {
			@Override
			public void onSuccess(ResultInfo<BestBeen> result) {
				// The result is tagged and stored before forwarding, so the listener already sees
				// the new value through getBeen. An anonymous login also fills UserLoginBeen, so
				// both constants return the same bean.
				result.impl = Impl.this;
				mBeen = result.object;
				if (Impl.this == Impl.AnonymousUserLogin) {
					UserLoginBeen.mBeen = result.object;
				}
				if(callBackListener!=null){
					callBackListener.onSuccess(result);
				}
			}

			@Override
			public void onFailed(ResultInfo<BestBeen> result) {
				result.impl = Impl.this;
				if(callBackListener!=null){
					callBackListener.onFailed(result);
				}
			}
		};
		// Every call makes a new BestDao with its own ResultInfo. args is captured and reread each
		// time the packet is built.
		return new BestDao(dlCallBackListener) {
			@Override
			protected int getSubFunctionNumber() {
				return mSubFunctionNumber;
			}

			@Override
			protected Type getType() {
				// 对应解析类型
				return Impl.this.getClassType();
			}

			@Override
			protected List<HttpInfo> getHttpInfoValuePairs() {
				return getHttpInfoValuePairsForArray(args);
			}
		};
	}

	private Type getClassType() {
		Type type = null;
		try {
			// Maps the constant to a class by name in the been package. Example: MyInfoBeen loads
			// talvifen.core.entity.been.MyInfoBeen, NullSet4SShop loads NullDataBeen, and
			// AnonymousUserLogin loads UserLoginBeen. A class that cannot be found falls back to
			// BestBeen.
			if (name().startsWith("Null")) {
				type = Class.forName("talvifen.core.entity.been." + NullDataBeen.name());
			} else if (this == AnonymousUserLogin) {
				type = Class.forName("talvifen.core.entity.been." + UserLoginBeen.name());
			} else {
				type = Class.forName("talvifen.core.entity.been." + name());
			}
		} catch (Exception e) {
			e.printStackTrace();
			type = new TypeToken<BestBeen>() {
			}.getType();
		}

		return type;
	}

	@SuppressWarnings("unchecked")
	public <T> T getBeen() {
		return (T) mBeen;
	}

	public List<?> getList() {
		return mBeen != null ? mBeen.getData() : null;
	}

	/**
	 * 获得
	 * @return
	 */
	public <T> T getData() {
		return getData(0);
	}

	/**
	 * 这方法是用来获得已经处理好的数据
	 * 是为了让UI线程快速得到数据而年存在的方法，
	 * 并获取这个方法肯定没有触发CallBackListener
	 * 所有对获得的数据类型一定是要保证的 如果传错了就会报异常
	 * @param index 获取的数据索引位置
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T> T getData(int index) {
		List<T> list = (List<T>) getList();
		// Example: with a two-element list, index 2 returns null rather than throwing.
		return (list == null || index >= list.size()) ? null : list.get(index);
	}

	/**
	 * 这方法是用来获得从网络请求获取的数据
	 * 由于有缓存，有可能是以前的历史数据。
	 * @return
	 */
	public <T> T requestData(CallBackListener callBackListener) {
		// The terminal id of the first login entry is the only argument, so
		// CoreConfig.listUserLoginData must hold at least one entry.
		return requestData(callBackListener, CoreConfig.listUserLoginData.get(0).getTerminalid());
	}

	@SuppressWarnings("unchecked")
	public <T> T requestData(CallBackListener callBackListener, String... args) {
		List<T> list = (List<T>) requestList(callBackListener, args);
		return (list != null && !list.isEmpty()) ? list.get(0) : null;
	}

	@SuppressWarnings("unchecked")
	public <T> T requestList(CallBackListener callBackListener, String... args) {
		BestBeen bestBeen = requestBeen(callBackListener, args);
		return (T) (bestBeen != null ? bestBeen.getData() : null);
	}

	/**
	 * 这方法是用来获得从网络请求获取的数据
	 * 由于有缓存，有可能是以前的历史数据。
	 * 
	 * @param callBackListener
	 * @return
	 * 
	 */
	@SuppressWarnings("unchecked")
	public <T> T requestList(CallBackListener callBackListener) {
		return (T) requestList(callBackListener, CoreConfig.listUserLoginData.get(0).getTerminalid());
	}

	/**
	 * 会根据缓存情况来调用方法
	 * @param callBackListener 回调接口
	 * @param args
	 */
	@SuppressWarnings("unchecked")
	public <T extends BestBeen> T requestBeen(CallBackListener callBackListener, String... args) {
		// With no stored bean, or always for MainActivityBeen, the cached bean is read and stored
		// now while the dao also posts in the background. Otherwise only the background request
		// runs and the stored bean is returned unchanged. Either way, a later success replaces
		// mBeen.
		if (mBeen == null || this == MainActivityBeen) {
			mBeen = createDao(callBackListener, args).requestBeen();
		} else {
			requestHttp(callBackListener, args);
		}
		return (T) mBeen;
	}

	@SuppressWarnings("unchecked")
	public <T extends BestBeen> T requestHttp(CallBackListener callBackListener, String... args) {
		// Null or empty args fall back to the first login's terminal id. This fallback applies
		// only to the network-only branch of requestBeen; its cache branch passes args as given.
		createDao(callBackListener, args == null || args.length == 0 ? new String[] {
				CoreConfig.listUserLoginData.get(0).getTerminalid()} : args).requestHttp();
		return (T) mBeen;
	}

	/**
	 * 能明确数据从缓存中去获取
	 * @param callBackListener
	 * @param args
	 * @return 可能为null
	 */
	@SuppressWarnings("unchecked")
	public <T extends BestBeen> T requestCache(CallBackListener callBackListener, String... args) {
		// The dao here is used only for its cache lookup: no request is sent and mBeen is not
		// changed.
		return (T) createDao(callBackListener, args).getBeenFromCache();
	}

	/**
	 * 删除该代码类型的所有请求缓存数据
	 * @return
	 */
	public int deleteCacheBySub() {
		// 清空自身对象
		mBeen = null;
		// Deletes every cached reply saved under this sub-function number, whatever its
		// parameters.
		return HttpCacheDao.deleteBySub(mSubFunctionNumber);
	}

	/**
	 * 这方法是用来获得从网络请求获取的数据
	 * 由于有缓存，有可能是以前的历史数据。
	 * 有需要判断null操作
	 * @param callBackListener
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends BestBeen> T requestBeen(CallBackListener callBackListener) {
		return (T) requestBeen(callBackListener, CoreConfig.listUserLoginData.get(0).getTerminalid());
	}

	private List<HttpInfo> getHttpInfoValuePairsForArray(String... args) {
		List<HttpInfo> valuePairs;
		// Only these two constants use per-argument codes; all others send every argument through
		// the plain path.
		switch (this) {
		case UserLoginBeen:
			valuePairs = getHttpInfoValuePairs(0x4, args);
			break;
		case NullAddMyPersonalProfileAddress:
			valuePairs = getHttpInfoValuePairs(0x288, args);
			break;
		default:
			valuePairs = getHttpInfoValuePairs(args);
			break;
		}
		return valuePairs;
	}

	private List<HttpInfo> getHttpInfoValuePairs(String... args) {
		List<HttpInfo> listHttp = new ArrayList<HttpInfo>();
		for (String arg : args) {
			listHttp.add(HttpConfigure.getHttpInfo(arg));
		}
		return listHttp;
	}

	/**
	 * 每个参数占两位：1 MD5加密 2 ASCII码结束 3两者都存在 如：0x7
	 */
	private List<HttpInfo> getHttpInfoValuePairs(int encode, String... args) {
		List<HttpInfo> listHttp = new ArrayList<HttpInfo>();
		for (String arg : args) {
			// Each argument takes the low two bits, then encode shifts right by two. Example 0x4
			// (binary 01 00): the first argument gets code 0, the second code 1, and the rest code
			// 0. Example 0x288 (10 10 00 10 00): the second, fourth and fifth arguments get code 2
			// and the others code 0.
			if ((encode & 0x03) == 0) {
				listHttp.add(HttpConfigure.getHttpInfo(arg));
			} else if ((encode & 0x03) == 1) {
				listHttp.add(HttpConfigure.getHttpInfo(arg, true));
			} else if ((encode & 0x03) == 2) {
				listHttp.add(HttpConfigure.getHttpInfoASCII(arg, true));
			} else if ((encode & 0x03) == 3) {
				listHttp.add(HttpConfigure.getHttpInfoASCII(arg, true, true));
			}
			encode = encode >> 2;
		}
		return listHttp;
	}
}
