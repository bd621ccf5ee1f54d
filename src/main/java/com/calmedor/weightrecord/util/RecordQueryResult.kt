/*
 * Mutable holder that bundles a record search's keyword position, matched lists and counts into
 * one object. Every field is nullable and stays null until a caller assigns it.
 */
package com.calmedor.weightrecord.util

import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData

/**
 * 记录查询结果封装类
 */
class RecordQueryResult {

    var keyword: String? = null

    var startIndex: Int? = null

    var endIndex: Int? = null

    var stringList: List<String>? = null

    var relationRecordList: List<RelationRecordData>? = null

    var summaryList: List<RecordDataSummary>? = null

    var totalCount: Int? = null

    var visible: Int? = null

}
