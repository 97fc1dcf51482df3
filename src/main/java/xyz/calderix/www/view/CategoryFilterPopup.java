/*
 * Shows a filter popup with a three-column grid of categories and three level buttons, and hands
 * the chosen column id and level to a listener on confirm. The popup is built once in the
 * constructor. show must then be called with a non-empty column list before use, because it sets
 * the defaults to the first column and level "1", and reset reads that list again later.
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

public class CategoryFilterPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    /**
     * This receives the column id and level when confirm is tapped. It may be left null, in which
     * case confirming only closes the popup.
     */
    private OnFilterConfirmListener listener;
    private List<ColumnInfo> columns;
    //书法范畴
    private String columnId;
    //要求
    private String level;

    private ColumnFilterAdapter adapter;

    RecyclerView typeList;

    RadioButton primaryRadio;

    RadioButton middleRadio;

    RadioButton highRadio;

    TextView resetView;

    TextView sureView;

    View touchView;

    TextView typeNameText;

    public CategoryFilterPopup(Context context){
        this.context = context;
        setupPopup();
    }

    public void setListener(OnFilterConfirmListener listener){
        this.listener = listener;
    }

    public void show(List<ColumnInfo> columns,String typeName){
        this.columns = columns;
        typeNameText.setText(typeName);
        // The stored state is reset here, and the level radio buttons are set back to match it.
        this.columnId = columns.get(0).getColumnId();
        level = "1";
        primaryRadio.setChecked(true);
        adapter.setColumns(columns);
        // The listener is replaced on each show; it keeps only the tapped id and ignores the name.
        adapter.setOnColumnSelectedListener(new ColumnFilterAdapter.OnColumnSelectedListener() {
            @Override
            public void onColumnSelected(String id, String name) {
                columnId = id;
            }
        });
    }

    private void setupPopup(){
        View view = LayoutInflater.from(context).inflate(R.layout.filter_calligraphy,null);
        bindViews(view);
        setBackgroundDrawable(new BitmapDrawable());
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
    }

    private void bindViews(View view){
        typeList = (RecyclerView) view.findViewById(R.id.rv_filter_type);
        primaryRadio = (RadioButton) view.findViewById(R.id.rb_recommend_primary);
        middleRadio = (RadioButton) view.findViewById(R.id.rb_recommend_middle);
        highRadio = (RadioButton) view.findViewById(R.id.rb_recommend_high);
        resetView = (TextView) view.findViewById(R.id.tv_recomment_reset);
        sureView = (TextView) view.findViewById(R.id.tv_recomment_sure);
        touchView = view.findViewById(R.id.view_touch);
        typeNameText = (TextView) view.findViewById(R.id.tv_type_name);
        // Categories are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        typeList.setLayoutManager(layoutManager);
        typeList.setHasFixedSize(true);
        adapter = new ColumnFilterAdapter(context);
        typeList.setAdapter(adapter);
        primaryRadio.setOnClickListener(this);
        middleRadio.setOnClickListener(this);
        highRadio.setOnClickListener(this);
        resetView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        touchView.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        // The level buttons map to "1", "2" and "3". The touch area closes the popup without
        // calling the listener.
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
                // Reset restores the stored defaults and the primary button; it neither closes the
                // popup nor notifies the listener.
                columnId = columns.get(0).getColumnId();
                level = "1";
                primaryRadio.setChecked(true);
                break;
            case R.id.tv_recomment_sure:
                if (listener != null){
                    // Confirm sends the last values chosen, or the defaults from show if nothing
                    // was tapped.
                    listener.onConfirm(columnId,level);
                }
                dismiss();
                break;
        }
    }

    /**
     * Callers implement this to receive the chosen column id and a level of "1", "2" or "3".
     */
    public interface OnFilterConfirmListener{
        void onConfirm(String columnId,String level);
    }
}
