/*
 * Builds a plain ListView in code over the fixed CITIES array, with no layout file. A tap sets
 * RESULT_OK and finishes, so callers must start this screen for a result and read the "city"
 * extra.
 */
package talvifen.toyota.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 城市选择：列出城市，点选后以extra "city"返回给调用者并关闭；按返回键则不返回结果
 */
public class CitiesActivity extends Activity {

	/** 可选城市 */
	private static final String[] CITIES = { "北京市", "上海市", "天津市", "重庆市", "广州市", "深圳市", "杭州市", "南京市",
			"武汉市", "成都市", "西安市", "沈阳市" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择城市");
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CITIES));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter wraps this same array with no header rows, so position indexes it
				// directly; for example, position 2 returns 天津市.
				setResult(RESULT_OK, new Intent().putExtra("city", CITIES[position]));
				finish();
			}
		});
		setContentView(listView);
	}
}
