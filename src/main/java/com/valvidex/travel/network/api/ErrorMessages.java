/*
 * Turns an integer result code into a fixed message string through a static lookup table. The
 * table is filled once, inside the first getMessage call, and every later call reads the same map;
 * codes not in the table yield null.
 */
package com.valvidex.travel.network.api;

import java.util.HashMap;

/**
 * Maps server result codes to user-facing messages; the map is built on first use.
 */
public class ErrorMessages {
    /**
     * Stays null until the first getMessage call, and is package-private, so other classes in this
     * package can reach it directly.
     */
    static HashMap<Integer, String> messages;

    public static String getMessage(int code) {

        // This null check makes the fill happen only once; if the field were set back to null, the
        // next call would rebuild the whole table.
        if (messages == null) {
            messages = new HashMap<>();
            messages.put(0, "OK");
            messages.put(1, "服务器维护");
            messages.put(401, "用户未登录");

            messages.put(10000, "账户成功创建");

            messages.put(40001, "账户存在");
            messages.put(40002, "手机号码或密码错误");
            messages.put(40003, "帐户不存在");

            messages.put(40010, "用户加入群组上限");
            messages.put(40011, "群组成员限制");
            messages.put(40012, "群组名称已经存在");
            messages.put(40013, "群组不存在");
            messages.put(40014, "用户不是管理员");
            messages.put(40015, "用户状态更新失败");
            messages.put(40016, "用户已经是群组的一员");
            messages.put(40017, "创建限制达到最大");
            messages.put(40018, "用户不是群组的成员");
            messages.put(40019, "路线不存在");

            messages.put(40060, "订单提交用户信息验证失败");
            messages.put(40061, "产品不可用");
            messages.put(40062, "产品规格不可用");
            messages.put(40063, "订单未验证");
            messages.put(40064, "订单不可用");
            messages.put(40065, "订单超时");
            messages.put(40066, "订单需要群组发起报名");
            messages.put(40067, "订单必须先支付定金");
            messages.put(40068, "订单定金截止时间已过");
            messages.put(40069, "订单尾款截止时间已过");

            messages.put(40070, "群组已有一个路线在审核");
            messages.put(40071, "现在不可以报名");
            messages.put(40072, "报名成员的数量已经满了");

            messages.put(40080, "支付请求失败");
            messages.put(40081, "支付失败");


            messages.put(40100, "IM服务错误");
            messages.put(40101, "短信验证码无效");
            messages.put(40102, "短信验证码发送上限");
            messages.put(40103, "短信验证码发送失败");
        }

        // The int is boxed to an Integer key; an unlisted code such as 2 or 40020 finds no entry
        // and returns null, so callers need a fallback.
        return messages.get(code);
    }
}
