/*
 * Replaces the system soft keyboard for one EditText with a popup keypad of digits, X and delete.
 * bindEditText must be called first: it suppresses the system keyboard and registers this object
 * for focus and click events on the field. Gaining focus schedules ShowKeyboardTask, which builds
 * the popup on first use and shows it at the bottom; losing focus or pressing the done key
 * dismisses it. Key presses rebuild the field text from its current content at the cursor. The
 * optional ScreenStateCallback hears focus changes and popup show and dismiss, the latter through
 * KeyboardDismissListener.
 */
package com.velvilix.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvilix.homelistener.ScreenStateCallback;
import com.velvilix.xxlc.R;

import java.lang.reflect.Method;

public class NumberKeyboard implements OnClickListener, OnFocusChangeListener, OnLongClickListener {
	private Activity activity;
	private EditText editText;
	private PopupWindow popupWindow;
	private StringBuffer inputBuffer;
	private int cursorPosition;
	/**
	 * Guards onClick against reentry: true means a click may be processed, and it is cleared while
	 * one runs.
	 */
	private boolean inputLocked = true;

	/**
	 * Package-private so KeyboardDismissListener can read it; it may stay null.
	 */
	ScreenStateCallback keyboardListener;

	/**
	 * 
	 * @param activity
	 *            :当前输入控件所在的 activity
	 * @param editText
	 *            : 当前输入的EditText
	 */
	public NumberKeyboard(Activity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}


	/**
	 * Sets the window's soft-input mode to always hidden and calls setShowSoftInputOnFocus(false)
	 * by reflection, so focusing the field does not open the system keyboard; a reflection failure
	 * is only printed.
	 */
	private void hideSystemKeyboard() {
		// 隐藏系统输入法
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		try {
			Method setSoftInputOnFocus = EditText.class.getMethod( "setShowSoftInputOnFocus", boolean.class);
			setSoftInputOnFocus.setAccessible( true);
			setSoftInputOnFocus.invoke( editText, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示键盘
	 */
	void showKeyboardPopup() {
		// The popup and its key listeners are built once; later calls only show it again, until
		// release() nulls it.
		if (popupWindow == null) {

			inputBuffer = new StringBuffer();

			LayoutInflater layoutInflater = LayoutInflater.from(activity);
			View contentView = layoutInflater.inflate(R.layout.key_board, null);
			popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			TextView textView_master = (TextView) contentView
					.findViewById(R.id.textView_master);
			textView_master.setText(ConfigCache.getInstance().translate("completed"));

			 contentView
					.findViewById(R.id.item_input_0).setOnClickListener(
							this);
			 contentView
					.findViewById(R.id.item_input_1).setOnClickListener(
							this);
			 contentView
					.findViewById(R.id.item_input_2).setOnClickListener(
							this);
			 contentView
					.findViewById(R.id.item_input_3).setOnClickListener(
							this);
			 contentView
					.findViewById(R.id.item_input_4).setOnClickListener(
							this);
			 contentView
					.findViewById(R.id.item_input_5).setOnClickListener(
							this);
			 contentView
					.findViewById(R.id.item_input_6).setOnClickListener(
							this);
			 contentView
					.findViewById(R.id.item_input_7).setOnClickListener(
							this);
			 contentView
					.findViewById(R.id.item_input_8).setOnClickListener(
							this);
			 contentView
					.findViewById(R.id.item_input_9).setOnClickListener(
							this);
			
			 contentView
					.findViewById(R.id.item_input_0).setOnClickListener(
							this);
			
			 contentView
					.findViewById(R.id.item_input_X).setOnClickListener(
							this);
			
			 contentView
					.findViewById(R.id.item_delete_image).setOnClickListener(
							this);
			 contentView
					.findViewById(R.id.item_delete_image).setOnLongClickListener(
							this);
			 contentView
					.findViewById(R.id.textView_master).setOnClickListener(
							this);
			
			popupWindow.setOnDismissListener(new KeyboardDismissListener(this));
		}
		// The callback hears true only when the popup actually goes from hidden to shown.
		if (!popupWindow.isShowing()) {
			popupWindow.showAtLocation(editText, Gravity.BOTTOM, 0, 0);
			if (keyboardListener != null) {
				keyboardListener.onActiveChanged(true);
			}
		}
	}

	/**
	 * 绑定当前editText的输入处理
	 */
	public void bindEditText() {
		hideSystemKeyboard();
		editText.setOnFocusChangeListener(this);
		editText.setOnClickListener(this);
	}

	public void setKeyboardListener(ScreenStateCallback keyboardListener) {
		this.keyboardListener = keyboardListener;
	}

	/**
	 * 关闭键盘 并 回收资源
	 */
	public void release() {
		if (popupWindow != null && popupWindow.isShowing()) {
			// Dismissing runs KeyboardDismissListener, which reports inactive before the fields
			// are cleared.
			popupWindow.dismiss();
		}
		popupWindow = null;
		activity = null;
	}

	@Override
	public void onClick(View view) {
		if (!inputLocked) {
			return;
		}
		inputLocked = false;

		// Each press reloads the buffer and cursor from the field, so the keypad always edits what
		// the field currently shows.
		cursorPosition = editText.getSelectionEnd();
		inputBuffer = new StringBuffer(editText.getText().toString().trim());
		if (view.getId() == R.id.item_delete_image) {
			if (cursorPosition > 0
					&& inputBuffer.toString().length() > 0) {
				// Removes the character left of the cursor and moves the cursor back: "123" with
				// the cursor at 2 becomes "13" with the cursor at 1.
				inputBuffer.deleteCharAt(cursorPosition - 1);
				editText.setText(inputBuffer.toString().trim());
				editText.setSelection(cursorPosition - 1);

			}
		} else if (view.getId() == R.id.textView_master) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		} else if (view.getId() == editText.getId()) {
			if (popupWindow == null) {
				showKeyboardPopup();
			} else if (popupWindow != null && !popupWindow.isShowing()) {
				showKeyboardPopup();
			}
		} else if (inputBuffer.length() < 18) {
			switch (view.getId()) {
			case R.id.item_input_0:
				// Characters are inserted at the cursor rather than appended: "12" with the cursor
				// at 1, plus 9, gives "192".
				inputBuffer.insert(cursorPosition, "0");
				break;
			case R.id.item_input_1:
				inputBuffer.insert(cursorPosition, "1");
				break;
			case R.id.item_input_2:
				inputBuffer.insert(cursorPosition, "2");
				break;
			case R.id.item_input_3:
				inputBuffer.insert(cursorPosition, "3");
				break;
			case R.id.item_input_4:
				inputBuffer.insert(cursorPosition, "4");
				break;
			case R.id.item_input_5:
				inputBuffer.insert(cursorPosition, "5");
				break;
			case R.id.item_input_6:
				inputBuffer.insert(cursorPosition, "6");
				break;
			case R.id.item_input_7:
				inputBuffer.insert(cursorPosition, "7");
				break;
			case R.id.item_input_8:
				inputBuffer.insert(cursorPosition, "8");
				break;
			case R.id.item_input_9:
				inputBuffer.insert(cursorPosition, "9");
				break;
			case R.id.item_input_X:
				inputBuffer.insert(cursorPosition, "X");
				break;
			default:
				break;
			}
			editText.setText(inputBuffer.toString().trim());
			try {
				// The cursor moves past the inserted character; if setSelection throws, the
				// fallback position is tried and the error printed.
				editText.setSelection(cursorPosition + 1);
			} catch (Exception e) {
				editText.setSelection(editText.getSelectionEnd() + 1);
				e.printStackTrace();
			}
		}
		inputLocked = true;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// 隐藏系统键盘
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Closes any open system keyboard before the keypad appears.
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

			// 显示键盘
			if (popupWindow == null) {
				// Deferred 100 ms through ShowKeyboardTask. showKeyboardPopup rechecks isShowing,
				// so two queued tasks still show the popup once.
				new Handler().postDelayed(new ShowKeyboardTask(this), 100);
			} else if (popupWindow != null && !popupWindow.isShowing()) {
				new Handler().postDelayed(new ShowKeyboardTask(this), 100);
			}
		} else {
			// 隐藏键盘
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
		// Called for every focus change, separately from onActiveChanged, which follows popup
		// visibility.
		if (keyboardListener != null) {
			keyboardListener.onStateChanged(hasFocus);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (v.getId() == R.id.item_delete_image) {
			editText.setText("");
			editText.setSelection(0);
		}
		// Returning false leaves the long press unconsumed, so the delete click also fires on
		// release; on the now empty field it removes nothing.
		return false;
	}

}
