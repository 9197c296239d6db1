/*
 * Shows a paged list of comments on one object, named by the object_type and object_id fragment
 * arguments, with pull-to-refresh and load-more. Both gestures go through request, which posts
 * GetCommentList along with the user id from sp. onResponse reads replies whose head code is 0.
 * Page 1 builds a new adapter that also carries the total count and star rating, while higher
 * pages are appended. For any other code the head message is shown as a toast.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.CommentListAdapter;
import com.torverex.zhoubianyou.entity.Comment;
import com.torverex.zhoubianyou.url.ObjectComment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListFragment extends BaseFragment implements Response.Listener<ResponseBean>, AutoLoadMoreListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.lv_comment)
    AutoLoadMoreListView lv;
    @BindView(R.id.srl_comment_list)
    SwipeRefreshLayout srl;
    /**
     * Sent as pageSize; pages here are numbered from 1 and the server gets no offset.
     */
    private int length = 20;
    /**
     * Shared across requests; its "page" entry records the last page asked for and drives
     * onLoadMore.
     */
    Map<String, Object> reqParams = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_comment_list;
    }


    @Override
    protected void init() {
        srl.setColorSchemeResources(R.color.green);
        srl.setOnRefreshListener(this);
        lv.setLoadMoreListener(this);
        lv.init();
        request(1);
    }

    @Override
    public void onResponse(ResponseBean response) {
        if (response.getMethod() == ObjectComment.GetCommentList) {
            if(response.getHead().getCode()==0){
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                if (jsonObject != null) {
                    int total = jsonObject.getInteger("total");
                    double star = jsonObject.getDouble("star");

                    JSONArray jsonArray = jsonObject.getJSONArray("commentList");
                    // The array is turned back into text so fastjson can bind it to Comment
                    // objects.
                    List<Comment> comments = JSON.parseArray(jsonArray.toJSONString(), Comment.class);
                    // Page 1 comes from init or a refresh, so it replaces the adapter and ends the
                    // spinner.
                    if (response.getPage() == 1) {
                        srl.setRefreshing(false);
                        lv.setAdapter(new CommentListAdapter(getActivity(), comments, total, star));
                    } else if (response.getPage() > 1) {
                        lv.loadMore(comments);
                    }
                }
            }else {
              toast(response.getHead().getMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError err) {
        // A non-zero head code or an unreadable reply comes here, so the refresh ends here too.
        if (srl != null) srl.setRefreshing(false);
        super.onErrorResponse(err);
    }

    @Override
    public void onRefresh() {
        request(1);
        // Resets the list's load-more state once the first page has been requested.
        lv.init();
    }

    @Override
    public void onLoadMore() {
        // Unboxes the stored page and asks for the next one, so page 1 leads to page 2.
        request((int) reqParams.get("page") + 1);
    }

    private void request(int pageNO) {
        // The argument is appended to the text "10", so an object_type of 5 sends "105".
        reqParams.put("objectType", "10"+ getArguments().get("object_type"));
        reqParams.put("objectId", getArguments().get("object_id"));
        // Sends an empty string when sp holds no user_id.
        reqParams.put("userId", sp.getString("user_id", ""));
        reqParams.put("page", pageNO);
        reqParams.put("pageSize", length);
        post(ObjectComment.GetCommentList, reqParams, this);
    }

}
