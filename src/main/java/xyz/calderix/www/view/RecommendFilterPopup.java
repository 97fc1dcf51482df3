/*
 * Shows a filter popup with two three-column grids, a category grid and a type grid that depends
 * on the chosen category, plus three level buttons. The constructor takes the category list, which
 * must be non-empty, selects its first entry and asks ColumnPresenter for that category's types. A
 * type list arrives through showMoreColumns, which fills the second grid and makes its first entry
 * the default typeId. Confirming hands only the type id and level to the listener.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.ColumnFilterAdapter;
import xyz.calderix.www.bean.ColumnInfo;
import xyz.calderix.www.contract.ColumnView;
import xyz.calderix.www.presenter.ColumnPresenter;

public class RecommendFilterPopup extends PopupWindow implements View.OnClickListener, ColumnView {

    private Context context;
    private List<ColumnInfo> columns;
    /**
     * The presenter loads the types for a category; this popup is passed to it as its ColumnView.
     */
    private ColumnPresenter presenter;
    private ColumnFilterAdapter typeAdapter;
    private ColumnFilterAdapter categoryAdapter;
    //书法范畴
    private String columnId;
    //风格
    private String typeId;
    //要求
    private String level;

    RadioButton primaryRadio;

    RadioButton middleRadio;

    RadioButton highRadio;

    TextView resetView;

    TextView sureView;

    TextView typeNameText;

    View touchView;

    RecyclerView categoryList;


    RecyclerView typeList;

    private OnRecommendConfirmListener listener;

    public RecommendFilterPopup(Context context,List<ColumnInfo> columns){
        super();
        this.context = context;
        this.columns = columns;
        setupPopup();
    }

    private void setupPopup(){
        View view = LayoutInflater.from(context).inflate(R.layout.filter_recommend,null);
        bindViews(view);
        // bindViews must run first: it creates typeAdapter, which showMoreColumns fills, and
        // categoryAdapter, which bindAdapterListeners wires up.
        presenter = new ColumnPresenter(context,this);
        // The defaults are set before the first load: the first category, no type until a type
        // list arrives, and level "1".
        columnId = columns.get(0).getColumnId();
        typeId = "";
        level = "1";
        presenter.loadColumnsByType(columnId);
        bindAdapterListeners();
        setBackgroundDrawable(new BitmapDrawable());
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
    }

    private void bindViews(View view){
        primaryRadio = (RadioButton) view.findViewById(R.id.rb_recommend_primary);
        middleRadio = (RadioButton) view.findViewById(R.id.rb_recommend_middle);
        highRadio = (RadioButton) view.findViewById(R.id.rb_recommend_high);
        resetView = (TextView) view.findViewById(R.id.tv_recomment_reset);
        sureView = (TextView) view.findViewById(R.id.tv_recomment_sure);
        typeNameText = (TextView) view.findViewById(R.id.tv_type_name);
        touchView = view.findViewById(R.id.view_touch);
        categoryList = (RecyclerView) view.findViewById(R.id.rv_recommend_category);
        typeList = (RecyclerView) view.findViewById(R.id.rv_recommend_type);
        resetView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        primaryRadio.setOnClickListener(this);
        middleRadio.setOnClickListener(this);
        highRadio.setOnClickListener(this);
        touchView.setOnClickListener(this);
        GridLayoutManager categoryLayoutManager = new GridLayoutManager(context,3);
        categoryList.setLayoutManager(categoryLayoutManager);
        categoryList.setHasFixedSize(true);
        // The category grid gets the full list up front, while the type grid starts empty.
        categoryAdapter = new ColumnFilterAdapter(context);
        categoryList.setAdapter(categoryAdapter);
        categoryAdapter.setColumns(columns);
        GridLayoutManager typeManager = new GridLayoutManager(context,3);
        typeList.setLayoutManager(typeManager);
        typeList.setHasFixedSize(true);
        typeAdapter = new ColumnFilterAdapter(context);
        typeList.setAdapter(typeAdapter);
    }


    private void bindAdapterListeners(){
        categoryAdapter.setOnColumnSelectedListener(new ColumnFilterAdapter.OnColumnSelectedListener() {
            @Override
            public void onColumnSelected(String id, String name) {
                // Picking a category updates the label and reloads its types; typeId keeps its old
                // value until a new list arrives.
                columnId = id;
                typeNameText.setText(name);
                presenter.loadColumnsByType(columnId);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_touch:
                dismiss();
                break;
            case R.id.rb_recommend_primary:
                level = "1";
                break;
            case R.id.rb_recommend_middle:
                level = "2";
                break;
            case R.id.rb_recommend_high:
                level = "3";
                break;
            case R.id.tv_recomment_reset:
                // Reset restores the first category, its label and level "1", and reloads its
                // types. typeId stays blank until that load returns.
                columnId = columns.get(0).getColumnId();
                typeId = "";
                level = "1";
                primaryRadio.setChecked(true);
                typeNameText.setText(columns.get(0).getColumnName());
                categoryAdapter.setColumns(columns);
                presenter.loadColumnsByType(columnId);
                break;
            case R.id.tv_recomment_sure:
                if (listener != null){
                    // columnId is not sent; it only decides which types are loaded.
                    listener.onConfirm(typeId,level);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void showColumns(List<ColumnInfo> columns) {

    }

    @Override
    public void showMoreColumns(List<ColumnInfo> columns) {
        // The parameter hides the field, so the category list kept in the field is unchanged. The
        // first type becomes the default, so confirming without tapping a type sends its id.
        typeId = columns.get(0).getColumnId();
        typeAdapter.setColumns(columns);
        // A new listener is attached on each load and only records the tapped id.
        typeAdapter.setOnColumnSelectedListener(new ColumnFilterAdapter.OnColumnSelectedListener() {
            @Override
            public void onColumnSelected(String id, String name) {
                typeId = id;
            }
        });
    }

    @Override
    public void showCount(int count) {

    }

    /**
     * Callers implement this to receive the chosen type id and a level of "1", "2" or "3"; setting
     * a listener is optional.
     */
    public interface OnRecommendConfirmListener{
        void onConfirm(String typeId,String level);
    }

    public void setListener(OnRecommendConfirmListener listener){
        this.listener = listener;
    }
}
