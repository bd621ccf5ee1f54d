/*
 * Write and list operations for ContrastPhotoBean rows in table_11, each returned as an RxJava
 * Observable. The by-day lookup over the same table is declared separately in
 * ContrastPhotoByDateDao.
 */
package com.calmedor.weightrecord.db;

import com.fenvatia.library.annotation.Async;
import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Logged;
import com.fenvatia.library.annotation.Retryable;
import com.fenvatia.library.annotation.Route;

import java.util.List;

import io.reactivex.Observable;

@Entity(entitie = ContrastPhotoBean.class)
public interface ContrastPhotoDao {

    @Async
    Observable<Boolean> insertContrastPhoto(ContrastPhotoBean contrastPhotoBean);

    @Logged
    Observable<Boolean> deleteContrastPhoto(ContrastPhotoBean contrastPhotoBean);

    @Retryable
    Observable<Boolean> updateContrastPhoto(ContrastPhotoBean contrastPhotoBean);

    /**
     * Every row of the user, with no ORDER BY, so callers can't rely on the order of the list.
     */
    @Route("select * from table_11 where c_02 = :userId ")
    Observable<List<ContrastPhotoBean>> queryContrastPhotos(int userId);
}
