/*
 * Screen for finding groups by the text typed in its search box. The button and the keyboard
 * search key send the same request through registerCall, and a successful reply replaces the
 * adapter's list. Each row then opens that group's info screen. The search box is package-visible
 * so both listeners can read it.
 */
package com.valvidex.travel.group.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.refreshlayoutview.DividerItemDecoration;
import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.group.search.adapter.GroupSearchAdapter;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * @Description 搜索群组
 */
@ContentView(R.layout.activity_search_group)
public class SearchGroupActivity extends BaseActivity
{
    @InjectView(R.id.btn_search)//搜索按钮
    private ImageButton searchButton;

    @InjectView(R.id.et_search_group)//输入搜索的群id
    EditText searchInput;

    @InjectView(R.id.lst_search_group_result)//搜索结果列表view
    private RefreshLayoutView resultList;

    private GroupSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbarTitle("搜索群组");
        initList();
        searchButton.setOnClickListener(new SearchClickListener(this));
        //监听软键盘点击搜索
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void onResult(ApiResponse apiResponse)
    {
        super.onResult(apiResponse);
        if (apiResponse.isSuccess())
        {
            // The reply data is cast unchecked to a list of groups; a failed reply leaves the
            // previous results on screen.
            adapter.setData((List<Group>) apiResponse.getData());
        }
    }

    public void initList()
    {
        // Pull to refresh and load-more are both turned off, and the adapter's matching callbacks
        // do nothing; an empty result shows the no-result drawable.
        resultList.setEnabled(false);
        resultList.setDividerItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 1));
        resultList.setEnabledDown(false);
        resultList.setEnabledUP(false);
        resultList.setEmptyView(R.drawable.ic_error_search_no_result);
        adapter = new GroupSearchAdapter(this, R.layout.group_list_item);
        resultList.setAdatper(adapter);
    }
}
