/*
 * Turns a marked-up string into a SpannableStringBuilder and shows it. parseText splits the input
 * into SpannableText runs: characters at brace depth below 2 are text, and characters at depth 2
 * or more are style codes for the current run. buildSpannable joins the runs and lets each one
 * apply its spans at its own offset. The static defaults, changed through setDefault, seed every
 * new run, so all instances share them.
 */
package com.velvilix.cusview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

import com.velvilix.util.LoadingState;

public class CustomTextView extends TextView {
	
	static int defaultSize = 20;
	static boolean defaultBold = false;
	static boolean defaultItalic = false;
	static ColorHolder defaultStyle = new ColorHolder();
	
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 解析文本，检查是否有富文本标记
	static SpannableStringBuilder parseText(String origin){
		SpannableText curText = new SpannableText();
		ArrayList<SpannableText> texts = new ArrayList<SpannableText>();
		int bracketLevel = 0;
		
		curText.setAll(defaultSize, defaultBold, defaultBold, defaultStyle, "");
		for(int i = 0; i < origin.length(); i ++){
			char cur = origin.charAt(i);
			switch(cur){
			case '{':
				// An opening brace at depth 0 closes a run that has text. For example, "ab{{b}cd}"
				// gives a plain run "ab" and a bold run "cd".
				if(0 == bracketLevel && curText.hasText()){
					// 保存当前文本
					texts.add(curText);
					// 重建新文本
					curText = new SpannableText();
					curText.setAll(defaultSize, defaultBold, defaultBold, defaultStyle, "");
				}
				bracketLevel++;
				break;
				
			case '}':
				// Returning to depth 0 ends the run, so styles set inside the braces don't reach
				// later text. An extra '}' makes the depth negative, and the characters after it
				// still count as text.
				bracketLevel--;
				// 当前标记结束
				if(0 == bracketLevel && curText.hasText()){
					// 保存当前文本
					texts.add(curText);
					// 重建新文本
					curText = new SpannableText();
					curText.setAll(defaultSize, defaultBold, defaultBold, defaultStyle, "");
				}
				break;
				
			default:
				if(bracketLevel < 2){
					// 普通文字直接保存
					curText.append(cur);
				}
				else if(bracketLevel >= 2){
					// 于括号内解析标记
					switch(cur){
					case 'b':
						curText.setBold(true);
						break;
					// Skips blanks up to a colon, then collects digits. Non-digits before the
					// first digit are skipped. The first non-digit after a digit steps i back so
					// the outer loop reads it again: "s: 18}" gives size "18". Any other character
					// before the colon is consumed and ends the scan.
					case 's':
					{
						String sizeStr = new String();
						int part = 0;
						while(i + 1 < origin.length()){
							// 推进
							i++;
							char c = origin.charAt(i);
							if(0 == part){
								if(':' == c){
									part = 1;
								}
								else if(' ' == c || '\t' == c){
									// 跳过冒号前的空白
								}
								else{
									break;
								}
							}
							else{
								if(c >= '0' && c <= '9')	sizeStr += c;
								else if(sizeStr.length() > 0){
									i--;
									break;
								}
							}
						}
						if(sizeStr.length() > 0)
							curText.setTextSize(sizeStr);
					}
						break;
					// Uses the same scan as 's', but collects characters that pass isHexChar and
					// passes them to setColor.
					case 'c':
					{
						String colorStr = new String();
						int part = 0;
						while(i + 1 < origin.length()){
							// 推进
							i++;
							char c = origin.charAt(i);
							if(0 == part){
								if(':' == c){
									part = 1;
								}
								else if(' ' == c || '\t' == c){
									// 跳过冒号前的空白
								}
								else{
									break;
								}
							}
							else{
								if(isHexChar(c))	colorStr += c;
								else if(colorStr.length() > 0){
									i--;
									break;
								}
							}
						}
						if(colorStr.length() > 0)
							curText.setColor(colorStr);
					}
						break;
					case 'u':
						curText.setUnderline(true);
						break;
					}
				}
				break;
			}
		}
		
		if(curText.hasText()){
			// 保存剩余文本
			texts.add(curText);
		}
		
		// 构造带样式文本
		return buildSpannable(texts);
	}
	
	// 返回一段可显示的格式化文本
	static SpannableStringBuilder buildSpannable(ArrayList<SpannableText> texts){
		String result = new String();
		SpannableStringBuilder SSBuilder = null;
		// 拼凑结果文本
		for(int i = 0; i < texts.size(); i ++){
			SpannableText st = texts.get(i);
			result += st.getText();
		}
		// 设置样式
		SSBuilder = new SpannableStringBuilder(result);
		// st is the running start offset of each run; with the runs "ab" and "cd", the spans of
		// "cd" start at 2.
		int st = 0;
		for(int i = 0; i < texts.size(); i++){
			SpannableText cur = texts.get(i);
			SSBuilder = cur.applySpans(SSBuilder, st);
			st += cur.getText().length();
		}
		return SSBuilder;
	}
	
	static boolean isHexChar(char c){
		if( (c >= '0' && c <= '9') ||
			(c >= 'a' && c <= 'f') ||
			(c >= 'A' && c <= 'F') )
			return true;
		return false;
	}
	
	// 默认字号、颜色、样式
	public static void setDefault(int size){
		setDefault(size, "000000ff");
	}
	public static void setDefault(int size, String color){
		setDefault(size, color, false, false);
	}
	/**
	 * Replaces the shared defaults that every run created by later parseText calls starts from.
	 */
	public static void setDefault(int size, String color, boolean bold, boolean underline){
		defaultStyle = SpannableText.createColor(color);
		defaultSize = size;
		defaultBold = bold;
		defaultItalic = underline;
	}

	public void setText(String text, String ... params){
		// Params are merged by LoadingState.format before parsing, so braces that come from the
		// params are read as markup too.
		setText(parseText(LoadingState.format(text, params)));
	}
}
