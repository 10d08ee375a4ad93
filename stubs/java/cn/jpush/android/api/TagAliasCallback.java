// Stand-in for JPush's TagAliasCallback (push service, not rebuilt): told the outcome of setting
// the alias; 0 is success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
