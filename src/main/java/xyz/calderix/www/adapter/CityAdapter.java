/*
 * Feeds a RecyclerView with one header row of twelve fixed city buttons, followed by one row per
 * province, so adapter position p > 0 shows provinces.get(p - 1). A province row shows its sort
 * letter only on the first province with that initial, shows a type label only on the first
 * province row, and shows a check icon when its name equals the selected province given to
 * setData. Taps go to OnCitySelectListener: header buttons report a fixed province and city
 * through onCitySelected, and province rows report their name and adapter position through
 * onProvinceClick.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.ProvinceInfo;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> implements View.OnClickListener {
    /**
     * Null until setData is called; while it is null, getItemCount returns 0, so even the header
     * row is hidden.
     */
    private List<ProvinceInfo> provinces;
    /**
     * Province name that gets the check icon; null or empty means no row is checked.
     */
    private String selectedProvince;
    private Context context;
    /**
     * Position 0 is always TYPE_TOP and every other position is TYPE_ITEM.
     */
    private int TYPE_TOP = 0;
    private int TYPE_ITEM = 1;
    /**
     * May be null; every click path checks it before calling.
     */
    OnCitySelectListener listener;

    public CityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and the selection together and redraws every row.
     */
    public void setData(List<ProvinceInfo> provinces, String selectProvince) {
        this.provinces = provinces;
        this.selectedProvince = selectProvince;
        notifyDataSetChanged();
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        if (viewType == TYPE_TOP) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_address_top, parent, false);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        }
        return new CityViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_TOP) {
            // All twelve header buttons use this adapter's onClick, which tells them apart by view
            // id.
            holder.cityBeijing.setOnClickListener(this);
            holder.cityShanghai.setOnClickListener(this);
            holder.cityGuangzhou.setOnClickListener(this);
            holder.cityShenzhen.setOnClickListener(this);
            holder.cityHangzhou.setOnClickListener(this);
            holder.cityNanjing.setOnClickListener(this);
            holder.citySuzhou.setOnClickListener(this);
            holder.cityTianjin.setOnClickListener(this);
            holder.cityWuhan.setOnClickListener(this);
            holder.cityChangsha.setOnClickListener(this);
            holder.cityChongqing.setOnClickListener(this);
            holder.cityChengdu.setOnClickListener(this);
        } else {//第一出有特殊性，用别的布局
            // Captures the adapter position, not the list index, for the click callback.
            final int pos = position;
            // Subtracts one for the header; for example, adapter position 1 shows
            // provinces.get(0).
            final ProvinceInfo province = provinces.get(position - 1);
            bindSortLetter(province, position - 1, holder.addressIndex);
            holder.addressName.setText(province.getProvinceName());
            // Only the first province row, position 1, shows the type label.
            if (position == 1) {
                holder.chooseType.setVisibility(View.VISIBLE);
            } else {
                holder.chooseType.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(selectedProvince) && TextUtils.equals(selectedProvince, province.getProvinceName())) {//判断是否展示选择勾
                holder.chooseIcon.setVisibility(View.VISIBLE);
            } else {
                holder.chooseIcon.setVisibility(View.GONE);
            }
            // A new click listener is set on each bind, so a recycled row reports the province it
            // currently shows; for example, the first province reports position 1.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onProvinceClick(province.getProvinceName(), pos);
                    }
                }
            });
        }
    }

    private void bindSortLetter(ProvinceInfo province, int position, TextView addressIndex) {
        // The letter is shown only when this list index is the first index whose upper-cased
        // initial equals this province's initial. For example, with two provinces starting with A
        // at indexes 0 and 1 and one starting with B at index 2, indexes 0 and 2 show their
        // letters and index 1 does not.
        int firstMatchPosition = findPositionByLetter(province.getSortLetters().charAt(0));//获取把第一个字母相对相同的省份归类，判断当前position是否等于第一个相同字母省份的下标
        if (position == firstMatchPosition) {
            addressIndex.setVisibility(View.VISIBLE);
            addressIndex.setText(province.getSortLetters());
        } else {
            // INVISIBLE rather than GONE keeps the letter's space, so names stay aligned whether
            // or not a letter is shown.
            addressIndex.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header row.
        return provinces != null ? provinces.size() + 1 : 0;
    }

    /**
     * Linear scan that returns a list index, not an adapter position, or -1 when no initial
     * matches. It needs a non-null list, and every sortLetters must be non-empty, since charAt(0)
     * throws on an empty string.
     */
    public int findPositionByLetter(int letter) {
        for (int i = 0; i < provinces.size(); i++) {
            char firstLetter = provinces.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstLetter == letter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps each header button's id to a fixed province and city pair; for municipalities the first
     * argument is the short city name, such as "北京" with "北京市".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city_bj:
                if (listener != null) {
                    listener.onCitySelected("北京", "北京市");
                }
                break;
            case R.id.tv_city_sh:
                if (listener != null) {
                    listener.onCitySelected("上海", "上海市");
                }
                break;
            case R.id.tv_city_gz:
                if (listener != null) {
                    listener.onCitySelected("广东省", "广州市");
                }
                break;
            case R.id.tv_city_shenzhen:
                if (listener != null) {
                    listener.onCitySelected("广东省", "深圳市");
                }
                break;
            case R.id.tv_city_hz:
                if (listener != null) {
                    listener.onCitySelected("浙江省", "杭州市");
                }
                break;
            case R.id.tv_city_nj:
                if (listener != null) {
                    listener.onCitySelected("江苏省", "南京市");
                }
                break;
            case R.id.tv_city_suzhou:
                if (listener != null) {
                    listener.onCitySelected("江苏省", "苏州市");
                }
                break;
            case R.id.tv_city_tj:
                if (listener != null) {
                    listener.onCitySelected("天津", "天津市");
                }
                break;
            case R.id.tv_city_wh:
                if (listener != null) {
                    listener.onCitySelected("湖北省", "武汉市");
                }
                break;
            case R.id.tv_city_cs:
                if (listener != null) {
                    listener.onCitySelected("湖南省", "长沙市");
                }
                break;
            case R.id.tv_city_cq:
                if (listener != null) {
                    listener.onCitySelected("重庆", "重庆市");
                }
                break;
            case R.id.tv_city_cd:
                if (listener != null) {
                    listener.onCitySelected("四川省", "成都市");
                }
                break;
        }
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    /**
     * onCitySelected carries a fixed pair from the header row; onProvinceClick carries a province
     * name and its adapter position, which is one more than its index in the list.
     */
    public interface OnCitySelectListener {
        void onCitySelected(String province, String city);

        void onProvinceClick(String province, int position);
    }

    /**
     * Only the views that exist in the inflated layout are found; the others stay null, so header
     * fields are null in province rows and the other way round.
     */
    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView cityBeijing;
        TextView cityShanghai;
        TextView cityGuangzhou;
        TextView cityShenzhen;
        TextView cityHangzhou;
        TextView cityNanjing;
        TextView citySuzhou;
        TextView cityTianjin;
        TextView cityWuhan;
        TextView cityChangsha;
        TextView cityChongqing;
        TextView cityChengdu;
        TextView chooseType;
        TextView addressIndex;
        TextView addressName;
        ImageView chooseIcon;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityBeijing = itemView.findViewById(R.id.tv_city_bj);
            cityShanghai = itemView.findViewById(R.id.tv_city_sh);
            cityGuangzhou = itemView.findViewById(R.id.tv_city_gz);
            cityShenzhen = itemView.findViewById(R.id.tv_city_shenzhen);
            cityHangzhou = itemView.findViewById(R.id.tv_city_hz);
            cityNanjing = itemView.findViewById(R.id.tv_city_nj);
            citySuzhou = itemView.findViewById(R.id.tv_city_suzhou);
            cityTianjin = itemView.findViewById(R.id.tv_city_tj);
            cityWuhan = itemView.findViewById(R.id.tv_city_wh);
            cityChangsha = itemView.findViewById(R.id.tv_city_cs);
            cityChongqing = itemView.findViewById(R.id.tv_city_cq);
            cityChengdu = itemView.findViewById(R.id.tv_city_cd);
            chooseType = itemView.findViewById(R.id.tv_choose_type);
            addressIndex = itemView.findViewById(R.id.tv_address_index);
            addressName = itemView.findViewById(R.id.tv_address_name);
            chooseIcon = itemView.findViewById(R.id.iv_address_choose);
        }
    }
}
