/*
 * Copies the four details strings from the list item once, at construction, for the details row
 * layout to bind.
 */
package com.gartavo.profile

import androidx.databinding.BaseObservable

class ProfileDetailsV2ViewModel(model: ProfileListItemDetailsV2) : BaseObservable() {

    var resides = model.resides

    var languages = model.languages

    var relations = model.relations

    var kids = model.kids

}
