package com.lanvivio.commlib.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * desc : 界面提出
 */
public interface IBaseUi {
  /*
  功能描述 :  获取布局文件
  param  []
  return : int
  */
    int getLayoutId();

 /*
  功能描述 :   开始初始化组件
  param  [android.os.Bundle]
  return : void
 */

    void init(Bundle savedInstanceState);

 /*
  功能描述 :  开始绑定监听
  param  []
  return : void
 */
    void setListener();

    /**
     * 获取界面当前上下文
     */
    Activity getContext();

    /**
     * 获取请求唯一标识
     *
     * @return 默认使用类名标识
     */
    Object getRequestId();

    /**
     * 获取页面标识
     */
    String getRouterUrl();

    /**
     * 获取页面名称
     *
     * @return pageName
     */
    String getScreenName();

}
