package com.calmedor.weightrecord.basemvvm

/**
 * Describe: ViewModel默认实现
 */
class KNoViewModel : KBaseViewModel()
