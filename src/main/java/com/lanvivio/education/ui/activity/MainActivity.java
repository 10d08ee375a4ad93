/*
 * Main screen that relaxes the thread policy on API levels above 9, starts MinaService and
 * launches a background consumer of the shared static returnMessageQueue. The consumer takes
 * messages from the queue until an exception ends the loop, then logs its start time, end time and
 * elapsed time. getShop opens ReactNativeShopActivity.
 */
package com.lanvivio.education.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanvivio.education.R;

import java.util.concurrent.ArrayBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainActivity extends AppCompatActivity {
	/**
	 * Bounded at 20 entries: take blocks while the queue is empty, and put blocks while it is
	 * full.
	 */
	public static ArrayBlockingQueue<String> returnMessageQueue = new ArrayBlockingQueue<String>(20);
	public static String returnMessage="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		//允许在主线程中执行网络等操作
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		Intent intent = new Intent(this, MinaService.class);
		startService(intent);
		new Thread(new SendCommandRun()).start();
	}

	public void getShop(View view){
		Intent intent = new Intent(this, ReactNativeShopActivity.class);
		startActivity(intent);
	}
	public class SendCommandRun implements Runnable {
		private final Logger LOGGER = LoggerFactory.getLogger("protocol");

		public SendCommandRun() {
		}

		public void run() {
			long startTime = System.currentTimeMillis();
			LOGGER.debug("开始执行的时间为：" + startTime);
			try {
				// Each take waits until a message arrives. The loop can only exit through an
				// exception, after which the timing lines are logged.
				while(true) {
					//阻塞方法，当返回信息队列中没有内容时，阻塞队列，会在执行到这个方法的时候，等待返回信息队列中有内容时，再执行这个方法
					String message = MainActivity.returnMessageQueue.take();
				}
			} catch (Exception e) {
				LOGGER.debug("处理请求时发生未知异常 ", e);
			}

			long endTime = System.currentTimeMillis();
			LOGGER.debug("结束执行的时间为: " + endTime);
			LOGGER.debug("共执行了：" + (endTime - startTime) + "毫秒");
		}
	}
}
