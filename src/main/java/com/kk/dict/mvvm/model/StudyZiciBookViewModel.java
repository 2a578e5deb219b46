/*
 * Loads e-book data at three levels from DictApiService: a paged book list filtered by category
 * and keyword, the catalog of one book, and the word groups of one catalog entry. Each level is
 * published into its own MutableLiveData. Every request is composed with RxUtil's io2main
 * transformer, registered through addDisposable, and answered with a Resource: SUCCESS when a
 * reply arrives, FAILED on error. Each Resource, failures included, echoes the request parameters
 * in page and arg1 to arg4, so an observer can tell which request a reply answers. The three loads
 * share no state.
 */
package com.kk.dict.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.EBookCatalogResp;
import com.kk.dict.net.netbean.EBookContentResp;
import com.kk.dict.net.netbean.EBookResp;

import java.util.List;

import io.reactivex.functions.Consumer;

public class StudyZiciBookViewModel extends BaseAndroidViewModel {

    /**
     * Carries page, categoryId in arg1, silent in arg3 and keyword in arg4 alongside the books.
     */
    private MutableLiveData<Resource<List<EBookResp.EBook>>> bookListData;
    private MutableLiveData<Resource<List<EBookCatalogResp.EBookCatalog>>> catalogData;
    private MutableLiveData<Resource<List<EBookContentResp.WordGroupBean>>> contentData;

    public StudyZiciBookViewModel(@NonNull Application application) {
        super(application);
        bookListData = new MutableLiveData<>();
        catalogData = new MutableLiveData<>();
        contentData = new MutableLiveData<>();
    }

    /**
     * Fetches one page of books for a category and keyword. Each call publishes on its own, and
     * nothing is accumulated across pages here.
     */
    public void loadBooks(final int categoryId, final String keyword, final int page, final int pageSize, final boolean silent) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .getEBookList(categoryId, keyword, page, pageSize)
                .compose(RxUtil.<ConvertBasicBean<EBookResp>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<EBookResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<EBookResp> bean) throws Exception {
                        Resource<List<EBookResp.EBook>> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = bean.getStatus();
                        resource.message = bean.getMessage();
                        // The book list is read from getData whatever the server code, so
                        // observers should check code before trusting data.
                        resource.data = bean.getData().getBooks();
                        resource.page = page;
                        resource.arg1 = categoryId;
                        resource.arg3 = silent;
                        resource.arg4 = keyword;
                        bookListData.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<List<EBookResp.EBook>> resource = new Resource<>();
                        // The failure repeats every request parameter, so the observer can still
                        // match it to its request.
                        resource.status = Status.FAILED;
                        resource.page = page;
                        resource.arg1 = categoryId;
                        resource.arg3 = silent;
                        resource.arg4 = keyword;
                        bookListData.setValue(resource);
                    }
                }));
    }

    public MutableLiveData<Resource<List<EBookResp.EBook>>> getBookListData() {
        return bookListData;
    }

    /**
     * Loads the catalog of bookId. arg1 carries bookId on both paths, so a reply can be matched to
     * the book it was requested for.
     */
    public void loadCatalog(final int bookId) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .getEBookCatalog(bookId)
                .compose(RxUtil.<ConvertBasicBean<EBookCatalogResp>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<EBookCatalogResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<EBookCatalogResp> bean) throws Exception {
                        Resource<List<EBookCatalogResp.EBookCatalog>> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = bean.getStatus();
                        resource.message = bean.getMessage();
                        // Catalog entries are read for any server code; code and message tell
                        // whether the server accepted the request.
                        resource.data = bean.getData().getCatalogs();
                        resource.arg1 = bookId;
                        catalogData.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<List<EBookCatalogResp.EBookCatalog>> resource = new Resource<>();
                        resource.status = Status.FAILED;
                        resource.arg1 = bookId;
                        catalogData.setValue(resource);
                    }
                }));
    }

    public MutableLiveData<Resource<List<EBookCatalogResp.EBookCatalog>>> getCatalogData() {
        return catalogData;
    }

    /**
     * Loads the word groups under one catalog entry, with bookId in arg1 and catalogId in arg2 on
     * both success and failure.
     */
    public void loadContent(final int bookId, final int catalogId) {
        addDisposable(ServiceManager.getInstance(getApplication())
                .getService(DictApiService.class)
                .getEBookContent(bookId, catalogId)
                .compose(RxUtil.<ConvertBasicBean<EBookContentResp>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<EBookContentResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<EBookContentResp> bean) throws Exception {
                        Resource<List<EBookContentResp.WordGroupBean>> resource = new Resource<>();
                        resource.status = Status.SUCCESS;
                        resource.code = bean.getStatus();
                        resource.message = bean.getMessage();
                        // As with books and catalogs, groups are taken without checking for code
                        // 200 first.
                        resource.data = bean.getData().getGroups();
                        resource.arg1 = bookId;
                        resource.arg2 = catalogId;
                        contentData.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<List<EBookContentResp.WordGroupBean>> resource = new Resource<>();
                        // A failure carries only the status and the two ids.
                        resource.status = Status.FAILED;
                        resource.arg1 = bookId;
                        resource.arg2 = catalogId;
                        contentData.setValue(resource);
                    }
                }));
    }

    public MutableLiveData<Resource<List<EBookContentResp.WordGroupBean>>> getContentData() {
        return contentData;
    }
}
