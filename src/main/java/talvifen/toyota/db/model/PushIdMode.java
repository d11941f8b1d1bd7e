/*
 * LitePal model that stores a logged-in user's id together with a login-state flag held as a
 * string. It has both a no-argument constructor and a two-field one.
 */
package talvifen.toyota.db.model;

import org.litepal.crud.DataSupport;

/**
 * 推送id对象模型
 */

public class PushIdMode extends DataSupport{

    private String userId; //登陆用户ID
    private String isLoginState;
    public PushIdMode() {
    }



    public PushIdMode(String userId, String isLoginState) {
        this.userId = userId;
        this.isLoginState = isLoginState;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsLoginState() {
        return isLoginState;
    }

    public void setIsLoginState(String isLoginState) {
        this.isLoginState = isLoginState;
    }
}
