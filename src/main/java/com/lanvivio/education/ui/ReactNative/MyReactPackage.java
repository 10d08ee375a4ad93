/*
 * Listing a native module in createNativeModules is what makes it reachable from JavaScript under
 * its getName value, so a new module needs an entry here.
 */
package com.lanvivio.education.ui.ReactNative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanvivio.education.ui.activity.MyModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers ReactIntentModule and MyModule with React Native and provides no native view managers.
 */
public class MyReactPackage implements ReactPackage {

    // 注册自己的intentModule
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds fresh module instances bound to the given context, in a fixed-size
        // list.
        return Arrays.<NativeModule>asList(
                new ReactIntentModule(reactContext),
                new MyModule(reactContext));
    }


    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
