package com.calmedor.weightrecord.basemvvm

/** complete 回调的默认空实现 */
internal object OnlyResultNoOp : () -> Unit {
    /**
     * One shared singleton, so the default allocates no new lambda.
     */
    override fun invoke() { /* no-op */ }
}
