/*
 * MINA decoder that turns each received buffer into one UTF-8 string for the next filter. A 4-byte
 * message matching one fixed hex pattern produces no output. Everything else, whatever its length,
 * is passed on as text.
 */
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

        //将数据读入byte数组中
        byte[] bytes = new byte[in.limit()];
        in.get(bytes);

        String msgStr ="";
        if(bytes.length==4){

            for(int i=0;i<4;i++){
                // For a negative byte, toHexString sign-extends to eight digits, so only the last
                // two are kept; a single digit gets a leading 0. For example, byte -32 gives
                // ffffffe0, kept as e0, and byte 1 gives 1, padded to 01.
                String hex = Integer.toHexString(bytes[i]);
                if(hex.length()==1){
                    hex=0+hex;
                }
                if(hex.length()>2){
                    hex=hex.substring(hex.length()-2);
                }
                msgStr+=hex;
            }
            msgStr=msgStr.toUpperCase();
        }
        //遇到不发消息的指令
        if("0101C1E0".equals(msgStr)){
            // Returning false here writes nothing for this pattern.
            return false;
        }
        //得到对方返回的消息文本
        msgStr = new String(bytes,"utf-8");
        out.write(msgStr);
        return true;
    }


}
