/*
 * Holds the topics list of a reply; each LearningMaterialTopic gives a topic id, a name and a
 * cover string, exposed only through getters.
 */
package com.kk.dict.net.netbean;

import java.util.List;

/**
 * A page of learning material topics.
 */
public class LearningMaterialTopicResp {
    private List<LearningMaterialTopic> topics;

    public List<LearningMaterialTopic> getTopics() {
        return topics;
    }

    public static class LearningMaterialTopic {
        private int topicId;
        private String name;
        private String cover;

        public int getTopicId() {
            return topicId;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
