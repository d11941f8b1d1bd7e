/*
 * Fills each row of a voucher list from one of two lists given at construction: cash vouchers or
 * certificate vouchers. cashIndex decides which list both getCount and getView read. getView
 * inflates a row once and caches its child views in a ViewHolder stored as the view tag. It then
 * fills the text fields and picks the background and two marker images from the item's isUsed
 * code. Callers switch lists with setCashIndex and then need a refresh, such as setmList, so the
 * list asks again for its count and rows.
 */
package talvifen.toyota.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvifen.core.entity.been.CashVoucherListData;
import talvifen.core.entity.been.CertificateVoucherListData;
import talvifen.dbtoyota.ui.R;

import java.util.List;

public class CashXListViewAdapter extends BaseAdapter {
    /**
     * Both lists are held by reference, so changes the caller makes to them show after the next
     * refresh; getCount reads size() on whichever one is active.
     */
    private List<CashVoucherListData> _mCashTitle;
    private List<CertificateVoucherListData> _mCertificateTitle;

    private LayoutInflater mInflater;
    private Context context;

    // 1 shows the cash vouchers, anything else the certificate vouchers
    private int cashIndex = 1;

    /**
     * The inflater is taken once from the context so getView does not look it up per row; the
     * context is also kept for reading string resources.
     */
    public CashXListViewAdapter(Context context, List<CashVoucherListData> _mCashTitle,
                                List<CertificateVoucherListData> _mCertificateTitle) {
        this.context = context;
        this._mCertificateTitle = _mCertificateTitle;
        this._mCashTitle = _mCashTitle;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Only calls notifyDataSetChanged, which makes the list call getCount and getView again; the
     * array argument is not read, so rows still come from the two constructor lists and cashIndex.
     */
    public void setmList(Integer[] _mTitle) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With cashIndex 1 and 3 cash vouchers against 5 certificate vouchers the list shows 3
        // rows; any other value, such as 2 or 0, shows 5.
        return  cashIndex == 1?_mCashTitle.size() : _mCertificateTitle.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the voucher, so callers of getItem must index
        // the active list themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means there is nothing to recycle: the row is inflated without attaching it
        // to the parent, which the list does itself, and the child views are looked up once.
        if (view == null) {
            view = mInflater.inflate(R.layout.cash_voucher_listview_item, viewGroup, false);
            holder = new ViewHolder();
            holder.certificateVoucherImg = (ImageView) view.findViewById(R.id.certificate_voucher_img);
            holder.certificateVoucherTitleTxt2 = (TextView) view.findViewById(R.id.certificate_voucher_title_txt2);
            holder.nameText = (TextView) view.findViewById(R.id.certificate_voucher_text);
            holder.codeText = (TextView) view.findViewById(R.id.certificate_voucher_code_text);

            holder.commercialText = (TextView) view.findViewById(R.id.certificate_voucher_commercial_text);
            holder.valueText = (TextView) view.findViewById(R.id.value_txt2);
            holder.validityText = (TextView) view.findViewById(R.id.validity_txt2);

            holder.soonExpireImage = (ImageView) view.findViewById(R.id.soon_expire_image);
            holder.sealExpiredImage = (ImageView) view.findViewById(R.id.seal_expired_image);
            holder.cashBgImage = (RelativeLayout) view.findViewById(R.id.cash_relativelayout21);
            holder.codeTextTitle = (TextView) view.findViewById(R.id.certificate_voucher_title_txt1);
            view.setTag(holder);
        } else {
            // A recycled row carries the holder set when it was first inflated, so no findViewById
            // calls are repeated.
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set every holder field, because a recycled row may last have shown an item
        // from the other list or with another status.
        if (cashIndex == 1) {
            holder.certificateVoucherImg.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_net_refresh_newbie);      //券图标
            holder.certificateVoucherTitleTxt2.setText(context.getResources().getString(R.string.certificate_voucher_commercial_text2));
            // Index i stays inside the list, since getCount reported the size of this same list
            // for the current cashIndex.
            holder.nameText.setText(_mCashTitle.get(i).getName());
            holder.codeText.setText(_mCashTitle.get(i).getCode());
            holder.commercialText.setText(_mCashTitle.get(i).getStorName());
            holder.valueText.setText(_mCashTitle.get(i).getPreferentialPrice());
            holder.validityText.setText(_mCashTitle.get(i).getExpireDate());
            holder.codeTextTitle.setText(context.getResources().getString(R.string.certificate_voucher_code_text1));

            // The isUsed code picks the row look. Codes "2" and "3" show the seal image with
            // different drawables, "0" shows the soon-expire image, and "1" or any other code
            // hides both. Each case sets the visibility of both images so a recycled row never
            // keeps a marker from its previous item. getIsUsed must not return null, since equals
            // is called on it.
            if (_mCashTitle.get(i).getIsUsed().equals("1")) {
                holder.cashBgImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
                holder.soonExpireImage.setVisibility(View.GONE);
                holder.sealExpiredImage.setVisibility(View.GONE);
            } else if (_mCashTitle.get(i).getIsUsed().equals("2")) {
                holder.cashBgImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj);
                holder.soonExpireImage.setVisibility(View.GONE);
                holder.sealExpiredImage.setVisibility(View.VISIBLE);
                holder.sealExpiredImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj_pressed_night);
            } else if (_mCashTitle.get(i).getIsUsed().equals("3")) {
                holder.cashBgImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj);
                holder.soonExpireImage.setVisibility(View.GONE);
                holder.sealExpiredImage.setVisibility(View.VISIBLE);
                holder.sealExpiredImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj_pressed);
            } else if (_mCashTitle.get(i).getIsUsed().equals("0")) {     //快到期
                holder.cashBgImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
                holder.soonExpireImage.setVisibility(View.VISIBLE);
                holder.sealExpiredImage.setVisibility(View.GONE);
            } else {
                holder.cashBgImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
                holder.soonExpireImage.setVisibility(View.GONE);
                holder.sealExpiredImage.setVisibility(View.GONE);
            }

        } else {
            // Mirrors the cash branch but uses the other title and code strings, and a different
            // card background for codes "1", "0" and unknown ones.
            holder.certificateVoucherImg.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_zoomin_prj_left_pressed);
            holder.certificateVoucherTitleTxt2.setText(context.getResources().getString(R.string.certificate_voucher_commercial_text1));
            holder.nameText.setText(_mCertificateTitle.get(i).getName());
            holder.codeText.setText(_mCertificateTitle.get(i).getCode());
            holder.commercialText.setText(_mCertificateTitle.get(i).getStorName());
            holder.valueText.setText(_mCertificateTitle.get(i).getPreferentialPrice());
            holder.validityText.setText(_mCertificateTitle.get(i).getExpireDate());
            holder.codeTextTitle.setText(context.getResources().getString(R.string.certificate_voucher_code_text2));

            // Same status mapping as the cash branch, with its own drawables for the seal image on
            // codes "2" and "3".
            if (_mCertificateTitle.get(i).getIsUsed().equals("1")) {
                holder.cashBgImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj_night);
                holder.soonExpireImage.setVisibility(View.GONE);
                holder.sealExpiredImage.setVisibility(View.GONE);
            } else if (_mCertificateTitle.get(i).getIsUsed().equals("2")) {
                holder.cashBgImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj);
                holder.soonExpireImage.setVisibility(View.GONE);
                holder.sealExpiredImage.setVisibility(View.VISIBLE);
                holder.sealExpiredImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj_normal);
            } else if (_mCertificateTitle.get(i).getIsUsed().equals("3")) {
                holder.cashBgImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj);
                holder.soonExpireImage.setVisibility(View.GONE);
                holder.sealExpiredImage.setVisibility(View.VISIBLE);
                holder.sealExpiredImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj_pressed);
            } else if (_mCertificateTitle.get(i).getIsUsed().equals("0")) {     //快到期
                holder.cashBgImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj_night);
                holder.soonExpireImage.setVisibility(View.VISIBLE);
                holder.sealExpiredImage.setVisibility(View.GONE);
            } else {
                holder.cashBgImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj_night);
                holder.soonExpireImage.setVisibility(View.GONE);
                holder.sealExpiredImage.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Does not refresh the list by itself; call setmList or notifyDataSetChanged afterwards,
     * otherwise the count and the rows already drawn keep showing the old list until the next
     * redraw.
     */
    public void setCashIndex(int index) {
        this.cashIndex = index;
    }

    /**
     * Cached child views of one row, attached to it with setTag; the fields are filled once, when
     * the row is inflated.
     */
    class ViewHolder {
        private ImageView certificateVoucherImg;
        private TextView certificateVoucherTitleTxt2;
        private TextView nameText;
        private TextView codeText;
        private TextView commercialText;//优惠门店
        private TextView valueText;
        private TextView validityText;
        private ImageView soonExpireImage;
        private ImageView sealExpiredImage;
        private RelativeLayout cashBgImage;
        private TextView codeTextTitle;
    }
}
