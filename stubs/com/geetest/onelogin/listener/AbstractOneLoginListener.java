// Stand-in for Geetest OneLogin's com.geetest.onelogin.listener.AbstractOneLoginListener: the
// callback that receives the result of requestToken as JSON ("status" 200 means signed in).
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);
}
