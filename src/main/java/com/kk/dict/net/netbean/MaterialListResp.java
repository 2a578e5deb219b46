package com.kk.dict.net.netbean;

import java.util.List;

/**
 * A page of learning materials, as a bare reply (status and data) or, through MaterialListBean,
 * as the payload of a ConvertBasicBean.
 */
public class MaterialListResp {
    private int status;
    private MaterialListBean data;

    public int getStatus() {
        return status;
    }

    public MaterialListBean getData() {
        return data;
    }

    public static class MaterialListBean {
        private List<MaterialBean> materials;

        public List<MaterialBean> getMaterials() {
            return materials;
        }
    }
}
