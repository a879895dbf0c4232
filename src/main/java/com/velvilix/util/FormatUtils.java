/*
 * Static helpers that turn raw strings into display text. They mask characters, convert cent
 * amounts to yuan with fixed or trimmed decimals, format plain numbers to two decimals or as
 * percents, and regroup phone digits as 3-4-rest while the user types. formatPhoneSpacing is
 * called from a TextWatcher's onTextChanged and rewrites the EditText in place. Around each
 * setText it detaches that same watcher, and it uses deleteCharAt to drop the digit in front of a
 * deleted separator space. The numeric helpers parse with Double.parseDouble, so non-numeric input
 * throws NumberFormatException.
 */
package com.velvilix.util;

import android.text.TextWatcher;
import android.widget.EditText;

public class FormatUtils {

	/**
	 * @func 使* 显示字符串第一个字符
	 * @param value
	 * @return
	 */
	public static String maskFirstChar(String value) {

		if (isEmpty(value)){
			return "";
		}
		// Keeps the first character and appends one '*' for each remaining character, so "abcd"
		// becomes "a***" and a one-character string comes back unchanged.
		StringBuffer sb = new StringBuffer(value.substring(0, 1));
		for (int i = 0; i < value.length() - 1; i++)
			sb.append("*");
		return sb.toString();

	}

	/**
	 * Keeps the first four and last four characters and puts one '*' in place of each character
	 * between them: the 16-character "1231012345671234" becomes "1231********1234".
	 */
	public static String maskMiddle(String value) { // 1231 0123 4567 1234
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length() - 8; i++)
			sb.append("*");
		return value.substring(0, 4) + sb.toString()
				+ value.substring(value.length() - 4, value.length());
	}

	public static boolean isEmpty(CharSequence input) {
		// Null counts as empty, so callers need no separate null check.
		return input == null || input.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence input) {
		return !isEmpty(input);
	}

	/**
	 * @func 格式化分单位金额 为元。
	 * @param input
	 * @return
	 */
	public static String formatCentsToYuan(String input) {
		String result;
		// Divides the cent amount by 100 and rounds to two decimals, so "12345" gives "123.45" and
		// "5" gives "0.05". Null or empty input gives "", and exactly "0" is short-cut to "0.00".
		if (isEmpty(input)) {
			result = "";
		} else if ("0".equals(input)) {
			result = "0.00";
		} else {
			double inputDouble = Double.parseDouble(input);
			result = String.format("%.2f", inputDouble / 100);
		}
		return result;
	}

	/**
	 * @func 格式化分单位金额 为元，去掉多余的0，如99.00为99、99.10为99.1。
	 * @param str
	 * @return
	 */
	public static String formatMoneyTrimmed(String str) {
		String result ;
		// Trimming happens before the empty check, so whitespace-only input returns "0" just like
		// empty input.
		String input = str.trim();
		if (isEmpty(input)) {
			result = "0";
		} else if ("0".equals(input)) {
			result = "0";
		} else {

		    result = String.format("%.2f", Double.parseDouble(input) / 100);//分转换为元
			// Takes the first and second decimal digits of the two-decimal text. "99.00" loses the
			// dot and both digits to give "99", "99.10" loses only the trailing zero to give
			// "99.1", and "99.15" or "99.05" stay as they are.
			String cents = result.substring(result.indexOf(".")+1,result.indexOf(".")+2);
			String rmb =  result.substring(result.indexOf(".")+2);
			if ("0".equals(cents)&&"0".equals(rmb)){
				result = result.substring(0,result.indexOf("."));
			}else if (!"0".equals(cents)&&"0".equals(rmb)){
			    result = result.substring(0,result.indexOf(".")+2);
			}

		}
		return result;
	}


	/*    保留两位小数，"0" 原样返回
    **/
	public static String formatDecimal2(String input) {
		String result1;
		if (isEmpty(input)) {
			// Null or empty input gives the placeholder "?" rather than "". "3.14159" gives
			// "3.14", and exactly "0" is returned without decimals while "0.0" becomes "0.00".
			result1 = "?";
		} else if ("0".equals(input)) {
			result1= input;
		} else {
			double inputDouble = Double.parseDouble(input);
			result1 = String.format("%.2f", inputDouble);
		}
		return result1;
	}

	public static String formatPercent(String input) {
		if (isEmpty(input)) {
			return "?";
		} else if ("0".equals(input)) {
			return input;
		} else {
			double inputDouble = Double.parseDouble(input);
			// The input is treated as a fraction: "0.1234" times 100 is 12.34, and "%%" writes a
			// literal percent sign, giving "12.34%".
			return String.format("%.2f%%", inputDouble * 100);
		}
	}

/**
 * @func 调用形式
 *
	 	phoneNumberView.addTextChangedListener(new TextWatcher() {
		 @Override
		 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		 }

		 @Override
		 public void onTextChanged(CharSequence s, int start, int before, int count) {
			 FormatUtils.formatPhoneSpacing(s,start,before,count,phoneNumberView,this);
		 }

		 @Override
		 public void afterTextChanged(Editable s) {
		 }
	 });
* @注意点：UI展示是111 1111 1111样式，取得String 值时要注意其中仍含有空格
 */
	public static void formatPhoneSpacing(CharSequence s,int start,int before, int count,EditText editText,TextWatcher textChangedListen) {

		// One character typed or inserted: all spaces are stripped, then the digits are rebuilt as
		// up to three groups (digits 1-3, 4-7, and 8 onward), with one space between groups.
		if (before == 0 && count == 1) {
			String contentText = s.toString();
			String halfText = ""; //前三位
			String laterText = "";//第4-7位
			String finalText = ""; //第8位之后
			StringBuffer finalTextStr = null;
			if (contentText != null && contentText.length() > 0) {
				//去空格后取前3位
				contentText = contentText.replace(" ","");
				if(contentText.length()>=3){
					halfText = contentText.substring(0, 3);
				}else if(contentText.length()<3){
					halfText = contentText.substring(0, contentText.length());
				}

				if (contentText.length() >= 7) {
					laterText = contentText.substring(3, 7);
					finalText = contentText.substring(7, contentText.length());
				} else if (contentText.length() > 3 && contentText.length() < 7) {
					laterText = contentText.substring(3, contentText.length());
				}
				finalTextStr = new StringBuffer();
				if (halfText != null && halfText.length() > 0){
					finalTextStr.append(halfText);
				}
				if (laterText != null && laterText.length() > 0){
					finalTextStr.append(" ");
					finalTextStr.append(laterText);
				}
				if (finalText != null && finalText.length() > 0){
					finalTextStr.append(" ");
					finalTextStr.append(finalText);
				}
				if (finalTextStr != null){
					editText.removeTextChangedListener(textChangedListen);//必须先remove 后  setText 否则会陷入死循环
					editText.setText(finalTextStr.toString());
					// Indexes 3 and 8 are where a group ends, so the new digit lands after a
					// freshly added space and the cursor moves two places. Typing the fourth digit
					// at start 3 turns "1234" into "123 4" and moves the cursor from 3 to 5;
					// anywhere else the cursor moves one place past the inserted character.
					if (start == 3 || start == 8){
						start = start+2;
					}else{
						start ++;
					}
					// Clamps the cursor to the new text length, because setSelection rejects a
					// position past the end.
					if(start<=editText.getText().toString().length()){
						editText.setSelection(start);
					}else{
						editText.setSelection(editText.getText().toString().length());
					}
					editText.addTextChangedListener(textChangedListen);
				}
			}else{
				editText.removeTextChangedListener(textChangedListen);//必须先remove 后  setText 否则会陷入死循环
				editText.setText("");
				editText.addTextChangedListener(textChangedListen);
			}

		}


		/**
		 * @func 删除字符
		 */
		if (before == 1 && count == 0) {
				// One character removed, with start at its former index.
				String contentText = s.toString();
				String halfText = ""; //前三位
				String laterText = "";//第4-7位
				String finalText = ""; //第8位之后
				StringBuffer finalTextStr = null;
				if (contentText != null && contentText.length() > 0) {
					String temp = s.toString().replace(" ","");
					// A start of 3 or 8 means the removed character was a separator space, so the
					// digit before it is removed too. The offsets start-1 and start-2 turn that
					// digit's index in the spaced text into its index in the stripped text, where
					// zero or one space fewer precede it. Deleting the space in "123 4567" leaves
					// "1234567"; deleteCharAt(temp, 2, 6) then drops the "3", and the rest is
					// regrouped as "124 567".
					if (start == 3){
						temp = deleteCharAt(temp,start-1,s.toString().length()-1);
					}else if(start == 8){
						temp = deleteCharAt(temp,start-2,s.toString().length()-2);
					}
					if (temp.length() >= 3) {
						halfText = temp.substring(0, 3);
					} else if (temp.length() < 3) {
						halfText = temp.substring(0, temp.length());
					}

					if(temp.length()>=7){
						laterText = temp.substring(3, 7);
						finalText = temp.substring(7, temp.length());
					}else if(temp.length()>3&&temp.length()<7){
						laterText = temp.substring(3, temp.length());
					}

					finalTextStr = new StringBuffer();
					if (halfText != null && halfText.length() > 0){
						finalTextStr.append(halfText);
					}
					if (laterText != null && laterText.length() > 0){
						finalTextStr.append(" ");
						finalTextStr.append(laterText);
					}
					if (finalText != null && finalText.length() > 0){
						finalTextStr.append(" ");
						finalTextStr.append(finalText);
					}
					if (finalTextStr != null){
						editText.removeTextChangedListener(textChangedListen);//必须先remove 后  setText 否则会陷入死循环
						editText.setText(finalTextStr.toString());
						// After a space deletion the cursor steps back one to sit after the digit
						// that was removed with it, e.g. from 3 to 2 in "124 567". Otherwise it
						// stays at start.
						if (start == 3 || start == 8){
							start --;
						}
						if(start<=editText.getText().toString().length()){
							editText.setSelection(start);
						}else{
							editText.setSelection(editText.getText().toString().length());
						}
						editText.addTextChangedListener(textChangedListen);
					}

				}else{
					editText.removeTextChangedListener(textChangedListen);//必须先remove 后  setText 否则会陷入死循环
					editText.setText("");
					editText.addTextChangedListener(textChangedListen);
				}

		}



		/**
		 * @func 一次性输入11位号码
		 */
		if (before == 0 && count == 11) {
			// Eleven characters arriving at once are split 3-4-rest without stripping spaces. This
			// setText re-enters the watcher with before equal to the replaced length and count 13,
			// which matches none of the three branches.
			editText.setText(new StringBuilder(s.subSequence(0, 3)).append(" ")
					.append(s.subSequence(3, 7)).append(" ")
					.append(s.subSequence(7, s.length())));
		}
	}

	/**
	 * @func 删除字符串指定位置的字符
	 * @param source
	 * @param index
	 * @return
     */
	public static String deleteCharAt(String source, int index,int sourceIndex) {
		String after = "";
		// Returns source without the character at index. When sourceIndex is not greater than
		// index, everything from index onward is dropped instead; the caller passes a position in
		// the spaced text as sourceIndex.
		if(sourceIndex > index ){         //没有选择到最后一位，后面还有字符
			after = source.substring(index+1);
		}
		return source.substring(0, index) + after;
	}

	/**
	 * @func 替换字符串中的指定字符
	 * @param useUrl1 使用的url
	 * @param beReplaced 被替换掉的字符串
	 * @param child  用来替换的字符串
	 * @return
     */
	public static String replaceSubstring(String useUrl1,String beReplaced,String child ){
		String result = useUrl1;
		// Replaces every occurrence of beReplaced with child. Returns useUrl1 unchanged when it or
		// beReplaced is null or empty.
		if(useUrl1 !=null&&useUrl1.length()>0&&beReplaced !=null&&beReplaced.length()>0 &&beReplaced !=null &&beReplaced.length()>0){
			result =  useUrl1.replace(beReplaced,child);
		}
		return  result;
	}

}
