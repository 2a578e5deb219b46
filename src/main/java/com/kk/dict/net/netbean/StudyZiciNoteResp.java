/*
 * Holds a list of StudyZiciNote records behind a getter and setter, and each record mixes mapped
 * data fields with two transient flags. With Gson's default settings, and in Java serialization,
 * transient fields are skipped. isItemHead and isMine are therefore never read from or written to
 * the mapped form. They stay false after parsing until calling code sets them.
 */
package com.kk.dict.net.netbean;

import java.util.List;

public class StudyZiciNoteResp {
    
    
    private List<StudyZiciNote> notebooks;
    
    public List<StudyZiciNote> getNotebooks() {
        return notebooks;
    }
    
    public void setNotebooks(List<StudyZiciNote> notebooks) {
        this.notebooks = notebooks;
    }
    
    
    public static class StudyZiciNote {
    
        //附属信息
        private transient boolean isItemHead;
        private transient boolean isMine;//是否是我的
        
        
        private String avatar;//头像
        private String nickname;//昵称
        /**
         * priv and type are bare ints with no named constants here, so their meaning comes from
         * calling code, and absent values read as 0.
         */
        private int priv;
        private long time;//时间
        private String content;
        private int id;
        private int type;
        private String kkid;
        
        public String getAvatar() {
            return avatar;
        }
        
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        
        public String getNickname() {
            return nickname;
        }
        
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
        
        public int getPriv() {
            return priv;
        }
        
        public void setPriv(int priv) {
            this.priv = priv;
        }
        
        public long getTime() {
            return time;
        }
        
        public void setTime(long time) {
            this.time = time;
        }
        
        public String getContent() {
            return content;
        }
        
        public void setContent(String content) {
            this.content = content;
        }
        
        public int getId() {
            return id;
        }
        
        public void setId(int id) {
            this.id = id;
        }
        
        public boolean isItemHead() {
            return isItemHead;
        }
        
        /**
         * Named setItemHead and isItemHead following the JavaBean rule for booleans, so the
         * property is itemHead; setMine and isMine follow the same rule, giving the property mine.
         */
        public void setItemHead(boolean itemHead) {
            isItemHead = itemHead;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getKkid() {
            return kkid;
        }

        public void setKkid(String kkid) {
            this.kkid = kkid;
        }

        public boolean isMine() {
            return isMine;
        }

        public void setMine(boolean mine) {
            isMine = mine;
        }
    }
}
