package com.lanvivio.education.ui.activity;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 协议解码类
 */
public class MessageDecoder extends CumulativeProtocolDecoder {
    private static final Logger LOG = LoggerFactory.getLogger(MessageDecoder.class);
    public static void main(String[]args){
    }



    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out)
            throws Exception {

        Object message = null;

        //将数据读入byte数组中
        byte[] b = new byte[in.limit()];
        in.get(b);

        String msgStr ="";
        if(b.length==4){

            // toHexString sign-extends bytes, so each value is reduced to two hex digits. For
            // example, -1 gives "ffffffff", kept as "ff", and 10 gives "a", padded to "0a".
            for(int i=0;i<4;i++){
                String s = Integer.toHexString(b[i]);
                if(s.length()==1){
                    s=0+s;
                }
                if(s.length()>2){
                    s=s.substring(s.length()-2);
                }
                msgStr+=s;
            }
            msgStr=msgStr.toUpperCase();
        }
        //遇到不发消息的指令
        if("0101C1E0".equals(msgStr)){
            return false;
        }
        //得到对方返回的消息文本
        msgStr = new String(b,"utf-8");
        message = msgStr;
        out.write(message);
        return true;
    }


}
