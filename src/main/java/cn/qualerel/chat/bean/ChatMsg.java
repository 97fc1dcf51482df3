/*
 * Holds one message as a screen sees it: the sender's account, the payload, and a flag that marks
 * a one-to-one message.
 */
package cn.qualerel.chat.bean;

/**
 * One message as the chat screens show it: who sent it and its payload; single marks a one-to-one
 * (not group) message.
 */
public class ChatMsg {

    private String fromAccount;
    private Msg msg;
    private boolean single;

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public Msg getMsg() {
        return msg;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }
}
