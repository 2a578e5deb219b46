/*
 * Calls NewsAgent's channel, subject and index list fetchers against replies controlled through
 * ServerControl and checks the parsed list objects. ServerControl.setAnswer(path, code, body)
 * forces the reply for one request path, which lets the tests make a fetch fail. The tests cover
 * page counts, pages that must not overlap, a stored page served again when the network fails, and
 * null for a failed status.
 */
package com.kk.dict.user.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kk.dict.server.ServerControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The news lists as NewsAgent fetches, caches and parses them from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsAgentTest {
    private Context context;
    private final NewsAgent agent = NewsAgent.getInstance();

    @Before
    public void setUp() {
        // Each test starts from ServerControl's reset state because a test can leave a forced
        // reply in place; laterPageComesFromCacheFirstPageFromNetworkUnlessItFails ends with
        // index/listAd.do answering 500.
        ServerControl.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void channelListPagesAndSubject() {
        CategoryArticleListInfo first = agent.getCategoryArticleList(2, 1, 5, context);
        CategoryArticleListInfo second = agent.getCategoryArticleList(2, 2, 5, context);
        // 8 articles at 5 per page make 2 pages: page 1 holds 5 and page 2 holds the remaining 3.
        assertEquals(8, first.mTotalCount);
        assertEquals(2, first.mPageCount);
        assertEquals(5, first.mListData.size());
        assertEquals(3, second.mListData.size());
        Set<String> ids = new HashSet<>();
        for (CategoryArticleListInfo.CategoryArticleData article : first.mListData) {
            ids.add(article.mId);
        }
        for (CategoryArticleListInfo.CategoryArticleData article : second.mListData) {
            // HashSet.add returns false for an id already seen on page 1, which fails the
            // assertion and names that id.
            assertTrue("pages overlap at " + article.mId, ids.add(article.mId));
        }

        SubjectListInfo subject = agent.getSubjectList("s1", 1, 20, context);
        assertEquals("汉字文化专题", subject.mSubjectName);
        assertEquals(5, subject.mListData.size());
    }

    @Test
    public void laterPageComesFromCacheFirstPageFromNetworkUnlessItFails() {
        // Page 2 is first fetched while the network works, which stores it for the later call to
        // fall back on.
        IndexListInfo page2 = agent.getIndexList(2, 4, context);
        assertEquals(4, page2.mListData.size());
        // Forcing the index path to answer 500 with body down makes the following fetches fail at
        // the network.
        ServerControl.setAnswer("index/listAd.do", 500, "down");
        // page 2 is cached, page 3 was never fetched
        assertEquals(page2.mListData.get(0).mId, agent.getIndexList(2, 4, context).mListData.get(0).mId);
        assertNull(agent.getIndexList(3, 4, context));
        ServerControl.setAnswer("index/listAd.do", 0, "");
        // Page 1 is fetched with the forced reply set to code 0 and an empty body, then fetched
        // again under the 500 reply; the same first title shows the earlier result is served.
        IndexListInfo page1 = agent.getIndexList(1, 4, context);
        assertNotNull(page1);
        ServerControl.setAnswer("index/listAd.do", 500, "down");
        assertEquals(page1.mListData.get(0).mTitle, agent.getIndexList(1, 4, context).mListData.get(0).mTitle);
    }

    @Test
    public void failedStatusGivesNoList() {
        // A 200 reply whose JSON status is 404 still gives null. So does the second call, made
        // with the reply set to code 0 and an empty body.
        ServerControl.setAnswer("subject/list.do", 200, "{\"status\":404,\"message\":\"no\"}");
        assertNull(agent.getSubjectList("s9", 1, 20, context));
        ServerControl.setAnswer("subject/list.do", 0, "");
        assertNull(agent.getSubjectList("s9", 1, 20, context));
    }
}
