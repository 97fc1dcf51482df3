/*
 * Shows a full-screen popup for picking a province, then a city, then a county from the bundled
 * city.json asset, one level at a time in a single RecyclerView. The constructor loads every
 * province once. Each step then builds the next level's list from the current name (provinceName
 * gives cities, cityName gives counties), tags each entry with a sort letter, sorts the list and
 * puts the matching adapter into the view. Three tabs above the list show the choices so far and
 * let the user go back a level, and updateSelectedState keeps their text, colors and visibility in
 * step with the names. Picking a county, or reaching a city with no counties, closes the popup,
 * and getSelectedNames then reports the names held.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.AddressAdapter;
import xyz.calderix.www.adapter.CityAdapter;
import xyz.calderix.www.adapter.CountyAdapter;
import xyz.calderix.www.bean.CityInfo;
import xyz.calderix.www.bean.CountyInfo;
import xyz.calderix.www.bean.ProvinceInfo;
import xyz.calderix.www.sortlistview.CharacterParser;
import xyz.calderix.www.sortlistview.CityComparator;
import xyz.calderix.www.sortlistview.CountyComparator;
import xyz.calderix.www.sortlistview.ProvinceComparator;
import xyz.calderix.www.utils.JsonHelper;

public class AddressPickerPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private CityAdapter provinceAdapter;
    private AddressAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    /**
     * provinces holds the whole parsed asset; cities and counties are rebuilt from it at each step
     * and then replaced by their sorted copies.
     */
    private List<ProvinceInfo> provinces;
    private List<CityInfo> cities;
    private List<CountyInfo> counties;
    /**
     * These three hold the current selection. An empty string means that level is not chosen yet,
     * and updateSelectedState clears the lower levels whenever a higher one changes.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    private CharacterParser characterParser;
    private ProvinceComparator provinceComparator;
    private CityComparator cityComparator;
    private CountyComparator countyComparator;

    TextView provinceText;

    View provinceLine;

    TextView cityText;

    View cityLine;

    TextView countyText;

    RelativeLayout selectedLayout;

    ImageView closeButton;

    RecyclerView listView;

    /**
     * These are the positions of the current selection in the sorted lists, used to scroll back to
     * it when a tab is reopened. They are set only when a name is found in a list or an item is
     * tapped.
     */
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;


    public AddressPickerPopup(Context context,String provinceName,String cityName,String countyName){
        this.context = context;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.countyName = countyName;
        // loadProvinces needs only context, but the parser and comparators must exist before
        // initPopup, because the first show call sorts with them.
        loadProvinces();
        characterParser = CharacterParser.getInstance();
        provinceComparator = new ProvinceComparator();
        cityComparator = new CityComparator();
        countyComparator = new CountyComparator();
        initPopup();
    }

    private void initPopup(){
        View view = LayoutInflater.from(context).inflate(R.layout.pop_address,null);
        bindViews(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        listView.setLayoutManager(layoutManager);
        provinceAdapter = new CityAdapter(context);
        cityAdapter = new AddressAdapter(context);
        countyAdapter = new CountyAdapter(context);
        // The popup starts at the deepest level the given names allow. No province shows the
        // province list, a province without a city shows its cities, and otherwise the county list
        // opens with the given county name on its tab.
        if (TextUtils.isEmpty(provinceName)){
            showProvinces();
        }else if (TextUtils.isEmpty(cityName)){
            // State 0 also clears cityName and countyName, so a county passed in without a city is
            // dropped.
            updateSelectedState(0);
            showCities();
        }else {
            countyText.setText(countyName);
            updateSelectedState(2);
            // cities must be filled for this province before showCounties, because loadCounties
            // looks the city up in that list.
            loadCities();
            showCounties();
        }
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
    }

    private void bindViews(View view){
        closeButton = (ImageView) view.findViewById(R.id.iv_close_pop);
        provinceText = (TextView) view.findViewById(R.id.tv_address_province);
        provinceLine = view.findViewById(R.id.view_province_line);
        cityText = (TextView) view.findViewById(R.id.tv_address_city);
        cityLine = view.findViewById(R.id.view_city_line);
        countyText = (TextView) view.findViewById(R.id.tv_address_county);
        selectedLayout = (RelativeLayout) view.findViewById(R.id.rl_address_selected);
        listView = (RecyclerView) view.findViewById(R.id.rv_address);
        closeButton.setOnClickListener(this);
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        countyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tab click colors that tab af7b39 and the other two c0b0b0b, then shows the list for
        // that level.
        switch (view.getId()){
            case R.id.iv_close_pop:
                dismiss();
                break;
            case R.id.tv_address_province:
                provinceText.setTextColor(ContextCompat.getColor(context,R.color.af7b39));
                cityText.setTextColor(ContextCompat.getColor(context,R.color.c0b0b0b));
                countyText.setTextColor(ContextCompat.getColor(context,R.color.c0b0b0b));
                // An empty sort letter on the first province means the list has not been through
                // showProvinces yet, so it is sorted and wired up there. Otherwise the sorted list
                // is reused and scrolled to the remembered position.
                if (provinces == null || TextUtils.isEmpty(provinces.get(0).getSortLetters())){
                    showProvinces();
                }else {
                    listView.setAdapter(provinceAdapter);
                    provinceAdapter.setData(provinces,provinceName);
                    listView.scrollToPosition(provinceIndex);
                }
                break;
            case R.id.tv_address_city:
                cityText.setTextColor(ContextCompat.getColor(context,R.color.af7b39));
                provinceText.setTextColor(ContextCompat.getColor(context,R.color.c0b0b0b));
                countyText.setTextColor(ContextCompat.getColor(context,R.color.c0b0b0b));
                // This is the same reuse test for cities, with an extra empty check because cities
                // is an empty list when no province matched.
                if (cities == null || cities.isEmpty() || TextUtils.isEmpty(cities.get(0).getSortLetters())){
                    showCities();
                }else {
                    listView.setAdapter(cityAdapter);
                    cityAdapter.setCities(cities,cityName);
                    listView.scrollToPosition(cityIndex);
                }
                break;
            case R.id.tv_address_county:
                countyText.setTextColor(ContextCompat.getColor(context,R.color.af7b39));
                provinceText.setTextColor(ContextCompat.getColor(context,R.color.c0b0b0b));
                cityText.setTextColor(ContextCompat.getColor(context,R.color.c0b0b0b));
                // The county list is shown as it stands, without being sorted again.
                listView.setAdapter(countyAdapter);
                countyAdapter.setCounties(counties,countyName);
                listView.scrollToPosition(countyIndex);
                break;
        }
    }

    private void showProvinces(){
        listView.setAdapter(provinceAdapter);
        // sortProvinces tags each entry with its first letter and returns a new list of the same
        // objects, and the comparator then orders that list.
        provinces = sortProvinces(provinces);
        Collections.sort(provinces,provinceComparator);
        provinceAdapter.setData(provinces,provinceName);
        // A probe holding only the name is matched with contains and indexOf, so finding the
        // current province depends on how ProvinceInfo defines equality.
        ProvinceInfo provinceInfo = new ProvinceInfo();
        provinceInfo.setProvinceName(provinceName);
        if (!TextUtils.isEmpty(provinceName) && provinces.contains(provinceInfo)){
            provinceIndex = provinces.indexOf(provinceInfo);
            listView.scrollToPosition(provinceIndex);
        }
        provinceAdapter.setOnCitySelectListener(new CityAdapter.OnCitySelectListener() {
            @Override
            public void onProvinceClick(String s, int position) {
                provinceName = s;
                provinceIndex = position;
                updateSelectedState(0);
                showCities();
            }

            @Override
            public void onCitySelected(String provinceName, String cityName) {
                AddressPickerPopup.this.provinceName = provinceName;
                AddressPickerPopup.this.cityName  = cityName;
                countyName = "";
                updateSelectedState(2);
                loadCities();
                showCounties();
                // State 2 leaves the county tab's text and color unchanged, so they are set to the
                // active color and the prompt here.
                countyText.setTextColor(ContextCompat.getColor(context,R.color.af7b39));
                provinceText.setTextColor(ContextCompat.getColor(context,R.color.c0b0b0b));
                countyText.setText("请选择区/县");
            }
        });
    }

    private void showCities(){
        // loadCities rebuilds the list from provinceName on each call, so the previous province's
        // cities are dropped.
        loadCities();
        listView.setAdapter(cityAdapter);
        cities = sortCities(cities);
        Collections.sort(cities,cityComparator);
        cityAdapter.setCities(cities,cityName);
        CityInfo cityInfo = new CityInfo();
        cityInfo.setCityName(cityName);
        if (!TextUtils.isEmpty(cityName) && cities.contains(cityInfo)){
            cityIndex = cities.indexOf(cityInfo);
            listView.scrollToPosition(cityIndex);
        }
        cityAdapter.setListener(new AddressAdapter.CitySelectListener() {
            @Override
            public void onCitySelected(String s, int position) {
                // Tapping a city switches the tabs to state 1, which clears countyName, then loads
                // that city's counties.
                cityName = s;
                cityIndex = position;
                updateSelectedState(1);
                showCounties();
            }
        });
    }

    private void showCounties(){
        // loadCounties already closes the popup when the current city has no area names; the
        // adapter is still given the resulting empty list.
        loadCounties();
        if (counties != null){
            listView.setAdapter(countyAdapter);
            counties = sortCounties(counties);
            Collections.sort(counties,countyComparator);
            countyAdapter.setCounties(counties,countyName);
            CountyInfo countyInfo = new CountyInfo();
            countyInfo.setCountyName(countyName);
            if (!TextUtils.isEmpty(countyName) && counties.contains(countyInfo)){
                countyIndex = counties.indexOf(countyInfo);
                listView.scrollToPosition(countyIndex);
            }
            countyAdapter.setCountySelectListener(new CountyAdapter.CountySelectListener() {
                @Override
                public void onCountySelected(String s) {
                    // Choosing a county ends the flow, and the three names are then read through
                    // getSelectedNames.
                    countyName = s;
                    dismiss();
                }
            });
        }else {
            dismiss();
        }

    }

    /**
     * State 0 means a province was picked, 1 means a city was picked, and 2 shows both province
     * and city as chosen with the county tab open.
     */
    private void updateSelectedState(int state){
        switch (state){
            case 0:
                // For example, once a province is tapped, its tab shows that name. The city tab
                // shows a prompt with the hollow marker in the active color, and the county tab
                // and the line before it are hidden.
                provinceText.setTextColor(ContextCompat.getColor(context,R.color.c0b0b0b));
                selectedLayout.setVisibility(View.VISIBLE);
                provinceText.setText(provinceName);
                cityText.setText("请选择城市");
                cityName = "";
                countyName = "";
                cityText.setTextColor(ContextCompat.getColor(context,R.color.af7b39));
                // setCompoundDrawables draws a drawable only within bounds that are already set,
                // so the bounds are set to its minimum size first.
                Drawable grayStartImg = context.getResources().getDrawable(R.drawable.shape_choose_hollow);
                grayStartImg.setBounds(0,0,grayStartImg.getMinimumWidth(),grayStartImg.getMinimumHeight());
                cityText.setCompoundDrawables(grayStartImg,null,null,null);

                cityLine.setVisibility(View.GONE);
                countyText.setVisibility(View.GONE);
                break;
            case 1:
                // This marks the city as chosen with the filled marker and opens the county tab
                // with its prompt, clearing any earlier county.
                cityText.setText(cityName);
                cityText.setTextColor(ContextCompat.getColor(context,R.color.c0b0b0b));
                Drawable orangeStartImg = context.getResources().getDrawable(R.drawable.shape_choose_circle);
                orangeStartImg.setBounds(0, 0, orangeStartImg.getMinimumWidth(), orangeStartImg.getMinimumHeight());
                cityText.setCompoundDrawables(orangeStartImg, null, null, null);
                countyText.setTextColor(ContextCompat.getColor(context,R.color.af7b39));
                cityLine.setVisibility(View.VISIBLE);
                countyText.setVisibility(View.VISIBLE);
                countyText.setText("请选择区/县");
                countyName = "";
                break;
            case 2:
                // Unlike states 0 and 1, this sets both names at once and leaves countyText and
                // countyName as they are, so callers set the county tab text themselves.
                selectedLayout.setVisibility(View.VISIBLE);
                provinceText.setText(provinceName);
                cityText.setText(cityName);
                cityText.setTextColor(ContextCompat.getColor(context,R.color.c0b0b0b));
                Drawable orange = context.getResources().getDrawable(R.drawable.shape_choose_circle);
                orange.setBounds(0, 0, orange.getMinimumWidth(), orange.getMinimumHeight());
                cityText.setCompoundDrawables(orange, null, null, null);

                cityLine.setVisibility(View.VISIBLE);
                countyText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The names are returned in the order province, city, county. An unchosen level is an empty
     * string, or whatever the constructor was given if that level never changed, which may be
     * null.
     */
    public String[] getSelectedNames(){
        return new String[]{provinceName,cityName,countyName};
    }

    /**
     * Each province gets the upper-cased first character of its spelling from CharacterParser as
     * its sort letter. A spelling starting with "b" gives "B", and anything outside A to Z gives
     * "#". The entries are changed in place and copied into a new list in their original order.
     */
    private List<ProvinceInfo> sortProvinces(List<ProvinceInfo> provinces){
        List<ProvinceInfo> sortedProvinces = new ArrayList<>();
        for (int i = 0;i < provinces.size();i++){
            String cityName = provinces.get(i).getProvinceName();
            String sortString = characterParser.getSpelling(cityName).substring(0,1).toUpperCase();
            if (sortString != null){
                if (sortString.matches("[A-Z]")){
                    provinces.get(i).setSortLetters(sortString.toUpperCase());
                }else {
                    provinces.get(i).setSortLetters("#");
                }

                sortedProvinces.add(provinces.get(i));
            }
        }

        return  sortedProvinces;
    }

    /**
     * Cities get the same letter rule as sortProvinces.
     */
    private List<CityInfo> sortCities(List<CityInfo> cities){
        List<CityInfo> sortedCities = new ArrayList<>();
        for (int i = 0;i < cities.size();i++){
            String cityName = cities.get(i).getCityName();
            String sortString = characterParser.getSpelling(cityName).substring(0,1).toUpperCase();
            if (sortString != null){
                if (sortString.matches("[A-Z]")){
                    cities.get(i).setSortLetters(sortString.toUpperCase());
                }else {
                    cities.get(i).setSortLetters("#");
                }

                sortedCities.add(cities.get(i));
            }
        }

        return  sortedCities;
    }

    /**
     * Counties get the same letter rule as sortProvinces.
     */
    private List<CountyInfo> sortCounties(List<CountyInfo> counties){
        List<CountyInfo> sortedCounties = new ArrayList<>();
        for (int i = 0;i < counties.size();i++){
            String cityName = counties.get(i).getCountyName();
            String sortString = characterParser.getSpelling(cityName).substring(0,1).toUpperCase();
            if (sortString != null){
                if (sortString.matches("[A-Z]")){
                    counties.get(i).setSortLetters(sortString.toUpperCase());
                }else {
                    counties.get(i).setSortLetters("#");
                }

                sortedCounties.add(counties.get(i));
            }
        }

        return  sortedCounties;
    }

    private void loadProvinces(){
        // This parses the bundled city.json asset into ProvinceInfo objects. Each province carries
        // its city list, and each city its area names.
        provinces = JsonHelper.listFromJson(JsonHelper.readAssetText(context,"city.json"),ProvinceInfo.class);
    }

    private void loadCities(){
        cities = new ArrayList<>();
        if (provinces != null){
            for (int i = 0;i < provinces.size();i++){
                // TextUtils.equals treats two nulls as equal. Only the first province with a
                // matching name contributes its cities, and no match leaves the list empty.
                if (TextUtils.equals(provinceName,provinces.get(i).getProvinceName())){
                    cities.addAll(provinces.get(i).getCityList());
                    break;
                }
            }
        }
    }

    private void loadCounties(){
        counties = new ArrayList<>();
        List<String> countyList = new ArrayList<>();
        if (cities != null){
            for (int i = 0;i<cities.size();i++){
                if (TextUtils.equals(cityName,cities.get(i).getCityName())){
                    countyList.addAll(cities.get(i).getAreaList());
                    break;
                }
            }
        }

        // Each area name becomes a CountyInfo with only its name set. An unknown city, or a city
        // without areas, closes the popup instead.
        if (countyList != null && countyList.size() > 0){
            for (int i =0;i < countyList.size();i++){
                CountyInfo countyInfo = new CountyInfo();
                countyInfo.setCountyName(countyList.get(i));
                counties.add(countyInfo);
            }
        }else {
            dismiss();
        }
    }

}
