/*
 * Holds a response made of an int code, a result string and a list of HighRiskMode entries, each
 * naming a pay mode by id and by text.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

public class HighRiskBean implements Serializable {
    private int code;
    private String result;
    private List<HighRiskMode> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<HighRiskMode> getList() {
        return list;
    }

    public void setList(List<HighRiskMode> list) {
        this.list = list;
    }

    /**
     * Declared as a non-static inner class, so every HighRiskMode holds a reference to an
     * enclosing HighRiskBean, must be created through one, and is serialized together with that
     * outer object.
     */
    public class HighRiskMode implements Serializable {
        private String fdPayModeID;
        private String fdPayMode;

        public String getFdPayModeID() {
            return fdPayModeID;
        }

        public void setFdPayModeID(String fdPayModeID) {
            this.fdPayModeID = fdPayModeID;
        }

        public String getFdPayMode() {
            return fdPayMode;
        }

        public void setFdPayMode(String fdPayMode) {
            this.fdPayMode = fdPayMode;
        }
    }
}
