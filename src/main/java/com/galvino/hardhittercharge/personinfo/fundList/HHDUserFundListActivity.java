/*
 * Shows the user's fund journal as a paged list below a header with the balance and the in-transit
 * amount, plus a filter dialog for the type. initViews builds the header, list and load-more
 * footer, then sends the first page request and the account status request. Both responses arrive
 * in onRequestComplete and are told apart by the request tag, which is the URL. Each page is
 * appended to fundList, and the whole list is handed to the adapter again. currentPage counts the
 * pages asked for and steps back on a failed page.
 */
package com.galvino.hardhittercharge.personinfo.fundList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDUserrFundListBean;
import com.galvino.hardhittercharge.bean.personInfo.balance.HHDUserBalanceBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.DensityUtils;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HHDUserFundListActivity extends HHDBaseActivity {

  private FundListAdapter adapter;

  private TextView currentTypeView;
  private ImageView arrowImage;
  private SmartRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private TextView balanceView;
  private TextView freezeValueView;



  /**
   * Collects every page for the current filter; only types 1, 2, 4 and 6 are kept. Choosing a
   * filter clears it.
   */
  private List<HHDUserrFundListBean.FundData> fundList = new ArrayList<>();
  /**
   * Index of the chosen dialog item (0 is "全部"), sent unchanged as the "type" parameter.
   */
  private int currentType = 0;
  /**
   * Last page number asked for. It starts at 0, so the first request asks for page 1.
   */
  private int currentPage = 0;

  @Override
  public int getLayoutId() {
    return R.layout.activity_fund_list;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getTitleBar().setTitle("资金明细");
    initViews();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, HHDUserFundListActivity.class);
    context.startActivity(intent);
  }

  /**
   * Toasts are turned off. The response lands in the else branch of onRequestComplete, which fills
   * the header amounts.
   */
  private void loadAccountStatus() {
    ParamMap.Builder builder =new ParamMap.Builder();
    builder.putString("token", UserSession.token);
    ParamMap paramMap = builder.build();

    RequestConfig config = new RequestConfig();
    config.setShowToast(false);

    String url = "https://api.service.example/api/web-payv2/payv2/user/getAccountStatus";
    sendRequestWithCallback(url, url, HttpMethod.GET, HHDUserBalanceBean.class, paramMap, config);

  }

  private void initViews() {
    adapter = new FundListAdapter(this);

    ConstraintLayout topView = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.header_fund_list,
        null);
    // The header is fixed at 320 dp, converted to pixels by DensityUtils.
    int height = DensityUtils.dpToPx(this, 320.0F);
    topView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    adapter.addHeader(topView);

    balanceView = topView.findViewById(R.id.fund_list_balance_count);
    freezeValueView = topView.findViewById(R.id.fund_list_balance_freeze_value);

    currentTypeView = topView.findViewById(R.id.fund_list_current_type_title);
    currentTypeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showTypeDialog();
      }
    });
    arrowImage = topView.findViewById(R.id.fund_list_down_arrow_image_view);
    arrowImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showTypeDialog();
      }
    });


    recyclerView = findViewById(R.id.fund_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);

    refreshLayout = findViewById(R.id.smart_refresh_layout);
    // Pull-to-refresh is off, so new pages come only from the load-more footer, which asks for the
    // next page of the current type.
    refreshLayout.setEnableRefresh(false);

    // 设置加载更多底部
    ClassicsFooter classicsFooter = new ClassicsFooter(this);
    refreshLayout.setRefreshFooter(classicsFooter);
    refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
      @Override
      public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadFundList(currentType);
      }
    });


    // Both requests start together. Their responses can arrive in either order, which is why
    // onRequestComplete checks the tag.
    loadFundList(currentType);
    loadAccountStatus();
  }

  /**
   * Raises the page number before building the request, e.g. 0 to 1 on the first call. Pages hold
   * 10 items, and billType is always -1.
   */
  private void loadFundList(int type) {
    ++currentPage;

    ParamMap.Builder builder =new ParamMap.Builder();
    builder.putString("token", UserSession.token);
    builder.putLongValue("type", type);
    builder.putLongValue("page", currentPage);
    builder.putLongValue("size", 10L);
    builder.putLongValue("billType", -1L);

    ParamMap paramMap = builder.build();

    RequestConfig config = new RequestConfig();
    config.setShowToast(false);

    String url = "https://api.service.example/api/web-payv2/payv2/order/journal/list";
    sendRequestWithCallback(url, url, HttpMethod.GET, HHDUserrFundListBean.class, paramMap, config);
  }

  /**
   * A choice clears fundList, resets the page to 0 and clears the footer's no-more-data state left
   * by the last filter. It then asks for page 1 of the new type. The old rows stay on screen until
   * that response calls replaceData.
   */
  private void showTypeDialog() {
    final String[] items = new String[] {"全部", "充电","充值", "退款", "占位费"};

    // 创建对话框
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("");
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Log.d("TAG", "onClick: 您选择了" + items[which]);

        String type = items[which];
        currentTypeView.setText(type);
        if (fundList != null) {
          fundList.clear();
        }

        currentPage = 0;
        currentType = which;
        refreshLayout.setNoMoreData(false);
        loadFundList(currentType);

      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });

    // 展示对话框
    Dialog alertDialog = builder.create();
    alertDialog.show();
  }


  @Override
  public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
    super.onRequestComplete(requestBean, config);
    // Any tag other than the journal URL is taken to be the account status response and cast to
    // that bean.
    if(TextUtils.equals("https://api.service.example/api/web-payv2/payv2/order/journal/list", requestBean.getRequestTag())) {
      HHDUserrFundListBean result = (HHDUserrFundListBean) requestBean;

      refreshLayout.finishLoadMore();
      refreshLayout.finishRefresh();

      if (fundList != null && result.getData().getContent() != null) {
        for (HHDUserrFundListBean.FundData data : result.getData().getContent()) {
          if (data.getType() == 1 || data.getType() == 4 || data.getType() == 2 || data.getType() == 6) {
            fundList.add(data);
          }
        }
      }

      if (result.getData().getContent() != null) {
        // An empty page shows "暂无数据" whatever the page number, so an empty later page shows it
        // too.
        if (result.getData().getContent().size() == 0) {
          ToastUtil.getInstance().showToast("暂无数据");
        }
      }

      if (adapter != null && fundList != null) {
        // The adapter gets the whole accumulated list each time, not just the new page.
        adapter.replaceData(fundList);
      }

      // isLast switches the footer to its no-more-data state, which blocks further loads until a
      // filter choice resets it.
      if (result.getData().isLast()) {
        refreshLayout.finishLoadMoreWithNoMoreData();
      }
    } else {
      HHDUserBalanceBean result = (HHDUserBalanceBean) requestBean;

      if (result.getData() != null) {
        freezeValueView.setText(String.format("%.2f元", result.getData().getTransitAmount()));
        // The big figure is balance plus transit amount, e.g. 12.5 and 3.25 show "15.75". The
        // freeze line shows "3.25元".
        balanceView.setText(String.format("%.2f", result.getData().getBalance() + result.getData().getTransitAmount()));
      }
    }
  }

  @Override
  public void onRequestFailed(RequestBean requestBean, RequestConfig config) {
    super.onRequestFailed(requestBean, config);
    // A failed account status request gets nothing beyond the base class handling.
    if (TextUtils.equals("https://api.service.example/api/web-payv2/payv2/order/journal/list", requestBean.getRequestTag())) {
      // The failed page is asked for again on the next load-more.
      --currentPage;
      refreshLayout.finishLoadMore();
      refreshLayout.finishRefresh();
    }
  }
}
