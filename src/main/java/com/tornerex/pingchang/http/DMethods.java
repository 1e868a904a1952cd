/*
 * Holds API method names as string constants shared by the request code. Each value is a bare
 * method name with no parameters attached. The deprecated constants, LOGIN and ModifyAvatar, are
 * still defined, so existing references keep compiling.
 */
package com.tornerex.pingchang.http;

/**
 * 默认api方法(各业务模块通用请求接口)
 */
public class DMethods {
    @Deprecated
    public static final String LOGIN = "accountLogin";
    public static final String SendCode = "sendAccountInvite";
    /**
     * 绑定第三方账号
     */
    public static final String BindThir = "accountBound";

    /**
     * Paired with BindThir: accountUnBound is the unbinding counterpart of the accountBound name.
     */
    public static final String UNBindThir = "accountUnBound";

    public static final String AuthCode = "getAuthCode";

    @Deprecated
    public static final String ModifyAvatar = "reviseUserAvatar";

    public static final String ModifyName = "reviseUserNickName";

    /**
     * 爆料资讯
     */
    public static final String PostSource = "sendDiscloseInfo";

    /**
     * 发表评论
     */
    public static final String Comment ="sendCommentToNews";

    /**
     * 回复评论
     */
    public static final String CommentReplay = "sendCommentToComment";

    /**
     * 发送动态
     */
    public static final String PostDynamics ="sendAnchorTimeLine";

    /**
     * 删除动态
     */
    public static final String DeleteDynamics = "delAnchorTimeLine";
}
