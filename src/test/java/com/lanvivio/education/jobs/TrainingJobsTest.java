package com.lanvivio.education.jobs;

import android.support.v4.widget.SwipeRefreshLayout;

import com.lanvivio.education.JobTest;
import com.lanvivio.stubs.phone.PhoneCamera;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = PhoneCamera.class)
public class TrainingJobsTest extends JobTest {

    @Test
    public void explore() {
        login("10001", "123456");
        phone.click("pxrw");
        phone.settle(1500);
        System.out.println(phone.describe());
        phone.pull("swipeLayout");
        System.out.println("refreshing " + ((SwipeRefreshLayout) phone.find("swipeLayout")).isRefreshing());
        phone.settle(1500);
        System.out.println("refreshing " + ((SwipeRefreshLayout) phone.find("swipeLayout")).isRefreshing());
        phone.click("冬季安全培训");
        phone.settle(1500);
        System.out.println(phone.describe());
        phone.click("冬季应急处置");
        phone.settle(1500);
        System.out.println(phone.describe());
        phone.click("事故案例回顾");
        System.out.println(phone.describe());
        phone.click("应急处置演示");
        phone.settle(1000);
        System.out.println(phone.describe());
        phone.click("tv_take");
        phone.settle(1500);
        System.out.println(phone.describe());
        phone.waitFor(11);
        phone.settle(1500);
        System.out.println(phone.describe());
        phone.click("tv_take");
        phone.settle(1500);
        System.out.println(phone.describe());
        phone.back();
        phone.settle(1500);
        System.out.println(phone.describe());
    }
}
