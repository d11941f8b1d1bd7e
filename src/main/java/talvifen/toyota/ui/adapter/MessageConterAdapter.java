/*
 * Lists stored push messages in swipeable rows, where swiping reveals a menu that deletes the
 * message. BaseSwipeAdapter asks generateView for a fresh row and fillValues to bind it.
 * fillValues maps the message kind to a title, formats the creation time relative to now, and
 * shows the marker image when isRead is "1". A delete removes the message through MessagePushDao,
 * reloads the list for the same state from that DAO, and passes it back through setmList, which
 * notifies the list.
 */
package talvifen.toyota.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import talvifen.core.entity.been.CoreConfig;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.db.model.MessageCenterMode;
import talvifen.toyota.net.config.IConfig;
import talvifen.toyota.ui.info.MessagePushDao;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.ui.view.swipe.BaseSwipeAdapter;
import talvifen.toyota.ui.view.swipe.SimpleSwipeListener;
import talvifen.toyota.ui.view.swipe.SwipeLayout;
import talvifen.toyota.util.DateHelper;

import java.util.ArrayList;

public class MessageConterAdapter extends BaseSwipeAdapter {

	private Context mContext;

	/**
	 * Passed to MessagePushDao.selectMessagePush on every reload after a delete, so reloads query
	 * with the same value the adapter was created with.
	 */
	private int state;
    private LayoutInflater mInflater;
    
	/**
	 * Backing list. getCount reads its size directly, so the constructor must receive a non-null
	 * list. setmList substitutes an empty list for null.
	 */
	private ArrayList<MessageCenterMode> _mItems;

	public MessageConterAdapter(Context context,
			ArrayList<MessageCenterMode> listMessageCenter, int state) {
		mContext = context;
		_mItems = listMessageCenter;
		this.state = state;
        mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list and redraws it. The delete handler calls this with the freshly reloaded
	 * list.
	 */
	public void setmList(ArrayList<MessageCenterMode> listMessageCenter) {
		if (listMessageCenter == null) {
			_mItems = new ArrayList<MessageCenterMode>();
		} else {
			_mItems = listMessageCenter;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return _mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe id, so the position argument is ignored.
		return R.id.swipe;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		return LayoutInflater.from(mContext).inflate(R.layout.message_conter_item,
				parent, false);
	}

	@Override
	public void fillValues(final int position, View convertView) {
		// A new holder is built on every bind instead of being kept in a tag, so the four lookups
		// repeat each time.
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.title = (TextView) convertView.findViewById(R.id.message_center_title);
		viewHolder.date = (TextView) convertView.findViewById(R.id.message_center_data);
		viewHolder.content = (TextView) convertView.findViewById(R.id.message_center_content);
		viewHolder.img = (ImageView) convertView.findViewById(R.id.message_center_img1);

		final SwipeLayout swipeLayout = (SwipeLayout)convertView.findViewById(getSwipeLayoutResourceId(position));
		// The swipe listener is added once per row view; a recycled row is tagged and keeps it.
		if (swipeLayout.getTag() == null) {
			swipeLayout.setTag(Boolean.TRUE);
			swipeLayout.addSwipeListener(new SimpleSwipeListener() {
				@Override
				public void onOpen(SwipeLayout layout) {

				}
			});
		}
	    swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {

            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
            }
        });
		
		// The position is captured at bind time, but the message id is read from _mItems when the
		// tap happens.
		convertView.findViewById(R.id.ll_menu).setOnClickListener(new View.OnClickListener() {

            @Override
           public void onClick(View arg0) {
                MessagePushDao.deleteMessagePush(_mItems.get(position).getMessageID());
                // The reload key is the first login entry's terminal id when PushIdDao id 2 is
                // "1", and IConfig.applicationID otherwise. The reloaded list replaces _mItems
                // outright.
                if("1".equals(PushIdDao.selectPushId(2)))
                    _mItems = MessagePushDao.selectMessagePush(CoreConfig.listUserLoginData.get(0).getTerminalid(), state);
                else
                    _mItems = MessagePushDao.selectMessagePush(IConfig.applicationID, state);

                swipeLayout.close();
                setmList(_mItems);
            }
        });
		
		// Kind codes "0"–"20" map to fixed titles. Any other code shows the plain title "消息", as a
		// new row does. A null kind throws.
		if (_mItems.get(position).getKind().equals("0")) {
			viewHolder.title.setText("消息发布");
		} else if (_mItems.get(position).getKind().equals("1")) {
			viewHolder.title.setText("线上活动发布");
		} else if (_mItems.get(position).getKind().equals("2")) {
			viewHolder.title.setText("线上活动中奖通知");
		} else if (_mItems.get(position).getKind().equals("3")) {
			viewHolder.title.setText("奖品兑换通知");
		} else if (_mItems.get(position).getKind().equals("4")) {
			viewHolder.title.setText("市场活动发布");
		} else if (_mItems.get(position).getKind().equals("5")) {
			viewHolder.title.setText("市场活动报名确认");
		} else if (_mItems.get(position).getKind().equals("6")) {
			viewHolder.title.setText("养修预约确认");
		} else if (_mItems.get(position).getKind().equals("7")) {
			viewHolder.title.setText("养修预约取消");
		} else if (_mItems.get(position).getKind().equals("8")) {
			viewHolder.title.setText("养修预约完成");
		} else if (_mItems.get(position).getKind().equals("9")) {
			viewHolder.title.setText("置换新车预约确认");
		} else if (_mItems.get(position).getKind().equals("10")) {
			viewHolder.title.setText("置换新车预约取消");
		} else if (_mItems.get(position).getKind().equals("11")) {
			viewHolder.title.setText("新车发布");
		} else if (_mItems.get(position).getKind().equals("12")) {
			viewHolder.title.setText("保养到期");
		} else if (_mItems.get(position).getKind().equals("13")) {
			viewHolder.title.setText("保险到期");
		} else if (_mItems.get(position).getKind().equals("14")) {
			viewHolder.title.setText("驾照到期");
		} else if (_mItems.get(position).getKind().equals("15")) {
			viewHolder.title.setText("年审到期");
		} else if (_mItems.get(position).getKind().equals("16")) {
			viewHolder.title.setText("违章提醒");
		} else if (_mItems.get(position).getKind().equals("17")) {
			viewHolder.title.setText("故障报警");
		} else if (_mItems.get(position).getKind().equals("18")) {
			viewHolder.title.setText("异常启动报警");
		} else if (_mItems.get(position).getKind().equals("19")) {
			viewHolder.title.setText("兑换码到期提醒");
		} else if (_mItems.get(position).getKind().equals("20")) {
			viewHolder.title.setText("电子围栏报警");
		} else {
			viewHolder.title.setText("消息");
		}

		setShowTime(position, viewHolder);

		viewHolder.content.setText(_mItems.get(position).getContent());
		// Only the exact string "1" shows the image, and isRead must be non-null.
		if (_mItems.get(position).getIsRead().equals("1")) {
			viewHolder.img.setVisibility(View.VISIBLE);
		} else {
			viewHolder.img.setVisibility(View.GONE);
		}

	}

	@SuppressWarnings("deprecation")
	public void setShowTime(final int position, ViewHolder viewHolder) {
		// createTime is parsed as seconds, to match currentTimeMillis / 1000. A non-numeric value
		// throws NumberFormatException.
		long startTime = Long.parseLong(_mItems.get(position).getCreateTime());
		long currentTime = System.currentTimeMillis() / 1000;

		int dayDiffer = DateHelper.getRawDayDiffer(startTime, currentTime);
		// The same day shows HH:MM and one day back shows the yesterday string. Any other
		// difference below 7, for example 3, shows the weekday name, and 7 or more shows the full
		// date. A negative difference also passes the < 7 test and shows a weekday.
		if (dayDiffer == 0) {
			viewHolder.date.setText(DateHelper.Format.HHMM
					.s2date(startTime));
		} else if (dayDiffer == 1) {
			viewHolder.date.setText(
					mContext.getString(R.string.yesterday));
		} else if (dayDiffer < 7) {
			viewHolder.date.setText(DateHelper.Format.EEEE
					.s2date(startTime));
		}
		else
		    viewHolder.date.setText(DateHelper.Format.YYYYMMDD_H
                    .s2date(startTime));
	}

	class ViewHolder {
		public TextView title;
		public TextView date;
		public TextView content;
		public ImageView img;
	}

}
