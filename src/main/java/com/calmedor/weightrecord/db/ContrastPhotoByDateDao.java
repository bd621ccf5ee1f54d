/*
 * Looks up one ContrastPhotoBean row of table_11 for a user and a day number; the returned list
 * holds at most one element.
 */
package com.calmedor.weightrecord.db;

import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Route;

import java.util.List;

import io.reactivex.Observable;

@Entity(entitie = ContrastPhotoBean.class)
public interface ContrastPhotoByDateDao {
    @Route("select * from table_11 where c_02 = :userId  and c_09 =:dateNum limit 1 ")
    Observable<List<ContrastPhotoBean>> queryContrastPhotoByDate(int userId, int dateNum);
}
