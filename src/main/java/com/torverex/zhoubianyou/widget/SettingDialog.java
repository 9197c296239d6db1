/*
 * Shows a full-width confirm dialog with a title, content, optional sub-content and OK and cancel
 * buttons. Callers set listeners and call one of the show overloads. show stores the texts and
 * calls updateInfo. On the first display, onCreate inflates the views, wires the buttons and calls
 * updateInfo again, so texts given before the views exist still appear. The null checks in
 * updateInfo and the setters are needed because those methods can run before onCreate.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.DisplayUtil;

public class SettingDialog extends Dialog {

	/**
	 * Must be an Activity: both show overloads cast it to check isFinishing, and any other context
	 * throws ClassCastException there.
	 */
	private Context context;
	
	private TextView btnOk,btnCancel,title,content,subContent;
	private LinearLayout layoutContent;

	private String okStr,titleStr,contentStr,subContentStr;
	
	private View.OnClickListener confirmClickListener,cancleClickListener;
	/**
	 * -1 leaves the gravity from the layout file untouched.
	 */
	private int layoutGravity = -1;	//默认为-1

	public SettingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public SettingDialog(Context context) {
		this(context, R.style.SettingDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The content frame is passed only so the inflated root gets layout params; attachToRoot
		// is false, and setContentView attaches the view.
		ViewGroup rootGroup=(ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content);
		View view= LayoutInflater.from(context).inflate(R.layout.dialog_setting, rootGroup, false);
		setContentView(view);
		
		btnOk=(TextView)view.findViewById(R.id.setting_btnok);
		btnCancel=(TextView)view.findViewById(R.id.setting_btncancel);
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
		btnOk.setTypeface(tf);
		btnCancel.setTypeface(tf);
		
		title=(TextView)view.findViewById(R.id.setting_title);
		content=(TextView)view.findViewById(R.id.setting_content);
		subContent=(TextView)view.findViewById(R.id.setting_subcontent);
		layoutContent=(LinearLayout)view.findViewById(R.id.layout_content);
		
		// Listeners set before creation are held in fields and applied here. Without one, the
		// button only dismisses. A custom listener replaces that, so it must call dismiss itself
		// to close the dialog.
		if (confirmClickListener!=null)
			btnOk.setOnClickListener(confirmClickListener);
		else{
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		if (cancleClickListener!=null)
			btnCancel.setOnClickListener(cancleClickListener);
		else{
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		
		updateInfo();
		
		//设置宽度为与屏幕等宽
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width=DisplayUtil.getScreenWidth(context);
        getWindow().setAttributes(layoutParams);
	}
	
	private void updateInfo(){
		// Empty strings skip setText, so text from an earlier show or from the layout stays
		// instead of being cleared. Only subContent is hidden when its text is empty.
		if (btnOk!=null&&!TextUtils.isEmpty(okStr)){
			btnOk.setText(okStr);
		}
		if (title!=null&&!TextUtils.isEmpty(titleStr)){
			title.setText(titleStr);
		}
		if (content!=null&&!TextUtils.isEmpty(contentStr)){
			content.setText(contentStr);
		}
		if (subContent!=null){
			if (!TextUtils.isEmpty(subContentStr)){
				subContent.setText(subContentStr);
				subContent.setVisibility(View.VISIBLE);
			}else{
				subContent.setVisibility(View.GONE);
			}
		}
		
		if (layoutContent!=null&&layoutGravity!=-1){
			layoutContent.setGravity(layoutGravity);
		}
	}

	public void show(String okStr,String titleStr,String contentStr,String subContentStr,int layoutGravity){
		this.okStr=okStr;
		this.titleStr=titleStr;
		this.contentStr=contentStr;
		this.subContentStr=subContentStr;
		this.layoutGravity=layoutGravity;
		// When the Activity is finishing, the texts are still stored but the dialog is not shown.
		if (context!=null&&!((Activity) context).isFinishing()){
            updateInfo();
			super.show();
		}
	}
	
	public void show(String okStr,String titleStr,String contentStr,String subContentStr){
		this.okStr=okStr;
		this.titleStr=titleStr;
		this.contentStr=contentStr;
		this.subContentStr=subContentStr;
        if (context!=null&&!((Activity) context).isFinishing()){
            // The gravity is reset only inside the check, so a skipped call keeps the gravity from
            // an earlier five-argument show.
            this.layoutGravity=-1;
            updateInfo();
			super.show();
		}
	}
	
	public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
		this.confirmClickListener=confirmClickListener;
		if (btnOk!=null)
			btnOk.setOnClickListener(confirmClickListener);
	}

	public void setCancleClickListener(View.OnClickListener confirmClickListener) {
		this.cancleClickListener=confirmClickListener;
		if (btnCancel!=null)
			btnCancel.setOnClickListener(confirmClickListener);
	}
	
}
