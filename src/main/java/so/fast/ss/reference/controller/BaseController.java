/*
 * Moves results from worker threads back to Handler-bound code. A non-null result goes through
 * successHandler, which dismisses the loading dialog and forwards the object to the caller's
 * Handler. Null goes to errorHandler, which dismisses the dialog and shows a network error toast.
 * Both handlers are bound to the Looper of the thread that builds the controller.
 */
package so.fast.ss.reference.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import so.fast.ss.reference.util.LoadingViewManager;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.MessageMedel;

/**
 * 普通业务处理controller
 * 
 */
public class BaseController {

	private Handler errorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MessageMedel mm = (MessageMedel) msg.obj;
			LoadingViewManager.dimissProgressDialog(mm.context);
			MentionUtil.showToast(mm.context, "网络异常,请稍后重试");
		}
	};

	private Handler successHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MessageMedel mm = (MessageMedel) msg.obj;
			LoadingViewManager.dimissProgressDialog(mm.context);
			// A new Message is needed because the one being handled still belongs to the looper;
			// the caller receives the bare result in obj.
			Message message = Message.obtain();
			message.obj = mm.o;
			mm.handler.sendMessage(message);
		}
	};

	public BaseController() {
		if (errorHandler == null) {
			errorHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Activity contxt = (Activity) msg.obj;
					contxt.finish();
				}
			};
		}
	}

	private void sendMessage(Context context, Object o, Handler handler) {
		MessageMedel mm = new MessageMedel();
		mm.handler = handler;
		mm.o = o;
		mm.context = context;
		Message msg = Message.obtain();
		msg.obj = mm;
		successHandler.sendMessage(msg);
	}

	private void sendMessage(Context context, Handler handler) {
		MessageMedel mm = new MessageMedel();
		mm.handler = handler;
		mm.context = context;
		Message msg = Message.obtain();
		msg.obj = mm;
		errorHandler.sendMessage(msg);
	}

	protected void sendMessageHandler(Object obj, Context context,
			Handler handler) {
		// On null the caller's handler gets no message at all, only the toast.
		if (obj == null) {
			sendMessage(context, errorHandler);
		} else {

			sendMessage(context, obj, handler);
		}
	}

}
