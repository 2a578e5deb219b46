/*
 * Sync folder for learning materials that carries a type number, 9 by default, and a name. It
 * reports its own metadata tag but has no serialized form: encode returns null and decode rejects
 * any content.
 */
package com.kk.dict.user.sync;

import com.lorvalin.sync.data.SyncFolder;

/**
 * 学习资料的文件夹。
 */
public class LearningMaterialFavorite extends SyncFolder {

    /**
     * 标志学习资料数据的后缀名
     */
    public static final String METADATA = "leaning_material";
    /**
     * 学习资料的文件夹的id。
     */
    public static final String LEANING_MATERIAL_ID = "leaning_material_id";

    /**
     * 学习资料类型标志
     */
    public int mType = 9;

    public String mName;

    public LearningMaterialFavorite(String id) {
        super(id);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String getMetadata() {
        return METADATA;
    }

    @Override
    public boolean decode(String content) {
        // The content is never read, so mName and mType keep their values.
        return false;
    }

    @Override
    public String encode() {
        return null;
    }
}
