/*
 * Shows text in a shared custom typeface and can widen the gaps between characters, fold
 * full-width characters to half-width, colour chosen substrings and pulse its left drawable. Every
 * setText path stores the caller's text in originalText, and applySpacing then rebuilds the
 * displayed copy from it. Spacing and folding are flags that take effect on the next setText or
 * setSpacing call. The pulse runs as delayed main-thread tasks that stop re-installing their
 * drawable once setDrawables puts in a new one.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.briberen.generalibrary.utils.FontProvider;

public class CustomFontTextView extends AppCompatTextView {
	public class Spacing {
		public static final float NORMAL = 0f;		
	}
	private float spacing = Spacing.NORMAL;
	private CharSequence originalText; // set by the super constructor's setText; an initialiser would wipe it
	/**
	 * Set by the first setSpacing call and never cleared, so every later setText is shown spaced.
	 */
	private boolean isSpacing = false;
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean isSetNewDrawable = false;
	private boolean isAutoline=false;

	public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomFontTextView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		if (FontProvider.useCustomFont)
			setTypeface(FontProvider.getTypeface(context));
	}

	/**
	 * With spacing off the display is a plain copy; with it on, a no-break space follows every
	 * character but the last, and spans on originalText are not carried over.
	 */
	private void applySpacing() {
		if (this == null || this.originalText == null) return;
		if (!isSpacing) {
			super.setText(new SpannableString(originalText), BufferType.NORMAL);
		} else {
		
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < originalText.length(); i++) {
			builder.append(originalText.charAt(i));
		if(i + 1 < originalText.length()) {
			builder.append("\u00A0");
						}
		}
		SpannableString finalText = new SpannableString(builder.toString());
		// The built string has length 2n - 1 with source characters at even indexes, so i visits
		// only the gaps; a single character gives length 1 and no spans.
		if(builder.toString().length() > 1) { 
			for(int i = 1; i < builder.toString().length(); i+=2) {
				// Only gaps after a character other than an ASCII letter or digit shrink, by
				// (spacing + 1) / 10; spacing 0 gives 0.1 and spacing 4 gives 0.5 of the normal
				// width.
				if(!isNumberOrEng(finalText.charAt(i-1)))
				   finalText.setSpan(new ScaleXSpan((spacing + 1)/10), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		
		}
		super.setText(finalText, BufferType.SPANNABLE); 
		}
	}

	public float getSpacing() {
		return this.spacing;
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
		this.isSpacing = true;
		applySpacing();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text == null) text = "";
		if(isAutoline){
			// Folding goes through a String, so spans such as highlight colours are dropped.
			originalText = ToDBC(text.toString());
		}else{
		originalText = text;
							}
		applySpacing();
	}

	@Override
	public CharSequence getText() {
		// Callers get the stored text, without the no-break spaces added for display.
		return originalText;
	}
	public void setAutoLine(boolean isAutoline){
		this.isAutoline=isAutoline;
	}
	//全角转换为半角
	public static String ToDBC(String input) {    
	     char[] c = input.toCharArray();    
	     for (int i = 0; i < c.length; i++) {    
	      // Ideographic space U+3000 becomes an ASCII space; forms U+FF01 to U+FF5E shift down by
	      // 65248, so full-width 'Ａ' (65313) becomes 'A' (65).
	      if (c[i] == 12288) {                                //全角空格  
	       c[i] = (char) 32;    
	       continue;    
	      }         
	      if (c[i] > 65280 && c[i] < 65375)                                                  //全角字符（除空格）根据关系转化  
	       c[i] = (char) (c[i] - 65248);    
	     }    
	     return new String(c);    
	 }  

	private boolean isNumberOrEng(char ch) {
		return ('a' <= ch && ch <= 'z') || ('A' <= ch && ch <= 'Z') || ('0' <= ch && ch <= '9');
	}
	
	public void setText(String text, String... highLight){
		setTextWithColor(text,"ff5961",highLight);
	}
	
	public void setTextWithColor(String text,String textColor,String... highLight){
		if(TextUtils.isEmpty(text)){
			return;
		}
		//去除highLight里面包含关系
		for(int i=0;i<highLight.length;i++){
			for(int j=i+1;j<highLight.length;j++){
				// A term that contains an earlier one is swapped ahead of it, so the longer one is
				// tried first in the alternation; with "ab", "abc" the order becomes "abc", "ab"
				// and "abc" in the text is coloured whole.
				if(highLight[j].indexOf(highLight[i])!=-1){
						String h = highLight[j];
						highLight[j] = highLight[i];
						highLight[i] = h;
				}
			}
		}
		//染色
		StringBuilder pattern = new StringBuilder();
		for(String h : highLight){
			// Each term is matched literally, all in one pass over the original text.
			if(pattern.length() > 0) pattern.append('|');
			pattern.append(Pattern.quote(h));
		}
		if(highLight.length > 0){
			Matcher m = Pattern.compile(pattern.toString()).matcher(text);
			StringBuffer sb = new StringBuffer();
			while(m.find()){
				m.appendReplacement(sb, Matcher.quoteReplacement("<font color=\"#"+textColor+"\">"+m.group()+"</font>"));
			}
			m.appendTail(sb);
			text = sb.toString();
		}

		// The text is parsed as HTML even with no terms, and the one-argument setText reaches the
		// overridden setText, so spacing and folding still apply.
		setText(Html.fromHtml(text));
	}
	
	/**
	 * Ten frames posted 10 to 120 ms ahead resize the left drawable, peaking at 4/3 and ending at
	 * its minimum size; for a 48 px minimum width the widths run 54, 54, 56, 57, 60, 64, 57, 60,
	 * 54, 48.
	 */
	public void setDrawableEnlarge(){
		final Drawable[] dr=getCompoundDrawables();
		if(dr.length>0){
			isSetNewDrawable=false;
			final Drawable drawable = dr[0];
			if(drawable!=null){
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Frames scale from the minimum size, not from the current bounds, so the
						// steps do not compound.
						drawable.setBounds(0, 0, drawable.getMinimumWidth()*9/8, drawable.getMinimumHeight()*9/8);
						setThisDrawable(drawable);			
					}
				},10);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						drawable.setBounds(0, 0, drawable.getMinimumWidth()*8/7, drawable.getMinimumHeight()*8/7);
						setThisDrawable(drawable);		
					}
				},20);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						drawable.setBounds(0, 0, drawable.getMinimumWidth()*7/6, drawable.getMinimumHeight()*7/6);
						setThisDrawable(drawable);			
					}
				},30);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						drawable.setBounds(0, 0, drawable.getMinimumWidth()*6/5, drawable.getMinimumHeight()*6/5);
						setThisDrawable(drawable);			
					}
				},45);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						drawable.setBounds(0, 0, drawable.getMinimumWidth()*5/4, drawable.getMinimumHeight()*5/4);
						setThisDrawable(drawable);			
					}
				},65);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						drawable.setBounds(0, 0, drawable.getMinimumWidth()*4/3, drawable.getMinimumHeight()*4/3);
						setThisDrawable(drawable);			
					}
				},80);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						drawable.setBounds(0, 0, drawable.getMinimumWidth()*6/5, drawable.getMinimumHeight()*6/5);
						setThisDrawable(drawable);			
					}
				},90);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						drawable.setBounds(0, 0, drawable.getMinimumWidth()*5/4, drawable.getMinimumHeight()*5/4);
						setThisDrawable(drawable);			
					}
				},100);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						drawable.setBounds(0, 0, drawable.getMinimumWidth()*8/7, drawable.getMinimumHeight()*8/7);
						setThisDrawable(drawable);			
					}
				},110);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						setThisDrawable(drawable);			
					}
				},120);
			}
		}
	}
	
	/**
	 * 文字上下左右用图片信息设置
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setDrawables(Drawable left,Drawable top,Drawable right,Drawable bottom){
		// Only a non-null left drawable is installed, at its minimum size, clearing the other
		// sides; the flag stops a running pulse from putting its drawable back.
		if(left!=null){
			left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
			setCompoundDrawables(left, null, null, null);
			isSetNewDrawable=true;
		}
	}
	
	private void setThisDrawable(Drawable drawable){
		if(drawable!=null&&!isSetNewDrawable){
			setCompoundDrawables(drawable, null, null, null);
		}
	}
	
}
