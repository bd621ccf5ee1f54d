/*
 * A group view model that adds no members to KBaseViewModel.
 */
package com.calmedor.weightrecord.ui.group.viewmodel

import com.calmedor.weightrecord.basemvvm.KBaseViewModel

class GroupSpecialViewModel : KBaseViewModel(){
}
