/*
 * LitePal row holding the saved login name and password, both set only in the constructor, so new
 * credentials mean saving another row or updating this one.
 */
package talvifen.toyota.db.model;

import org.litepal.crud.DataSupport;

/**
 * 登录用户对象模型（保存登录成功的用户名和密码，用于自动登录）
 */

public class UserMode extends DataSupport{

    private String name; //登录用户名
    private String password; //登录密码（明文，登录时再加密发送）

    public UserMode(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
