/*
 * Renders the specialist landing screen: a header with a back arrow over a scrolling sheet holding
 * a title, a subtitle and a two-column grid of specialist cards. The view model loads the benefits
 * model when the view is created. The composables read it through getModules, which is Compose
 * state, so the grid redraws once a background load fills it. Tapping a card either starts the
 * in-app request flow with a new SpecialistRequestModel for that section or opens the card's link,
 * depending on the view model's LC intake flag.
 */
package com.drarivia.enterprisebenefits.features.specialist.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel
import com.drarivia.enterprisebenefits.features.specialist.main.viewmodel.SpecialistMainViewModel
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.underover.UnderOver
import com.drarivia.patternlib.compose.ui.components.underover.UnderOverBehavior
import specialistmain.BaseFragment
import specialistmain.SpecialistMainFragmentArgs
import specialistmain.SpecialistMainFragmentDirections
import util.ViewUtils

class SpecialistMainFragment : BaseFragment() {
    /**
     * Scoped to the fragment, so the loaded modules outlive view recreation; navArgs reads the
     * benefitsModulesModel the activity put into the graph's start arguments.
     */
    private val viewModel: SpecialistMainViewModel by viewModels()
    private val navArgs: SpecialistMainFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, including a return from the back stack. With a model that
        // has any specialist enabled it only stores it again; otherwise it starts another load.
        viewModel.loadSpecialistOptions(navArgs.benefitsModulesModel)
        // The whole UI is a ComposeView wrapped in CareTheme, which is where every CareTheme
        // color, dimension and typography value used below comes from.
        return ComposeView(requireContext()).apply {
            setContent {
                CareTheme {
                    SpecialistMainFragmentContent(viewModel)
                }
            }
        }
    }

    @Composable
    private fun SpecialistMainFragmentContent(viewModel: SpecialistMainViewModel) {
        // The backdrop only reserves the header height with a Spacer. The visible header and the
        // card sheet go in the cover slots, which UnderOver lays out with LongScrollOver behavior.
        UnderOver(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = CareTheme.colors.trustBackdrop,
                    shape = RectangleShape
                ),
            backgroundColor = CareTheme.colors.trustBackdrop,
            backdropColor = CareTheme.colors.under,
            behavior = UnderOverBehavior.LongScrollOver,
            backdropContent = {
                Spacer(
                    Modifier.height(
                        CareTheme.backdropResource.headerHeightDp.dp,
                    )
                )
            },
            coverHeader = {
                RedirectHeader()
            },
            cover = {
                SpecialistContent(
                    viewModel
                )
            },
        )
    }

    @Composable
    private fun RedirectHeader() {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CareTheme.dimensions.touchTarget),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val iconAlignmentModifier =
                    Modifier.align(Alignment.CenterVertically)
                // The back arrow finishes the hosting activity, closing the whole specialist flow
                // instead of popping one destination.
                OVStandardNavigationIcon(
                    modifier = iconAlignmentModifier
                        .padding(start = CareTheme.dimensions.horizontalMargin),
                    navigationIcon = Icons.Filled.ArrowBack,
                    colorTint = CareTheme.colors.overSupporting,
                    navigationContentDescription = com.drarivia.enterprisebenefits.R.string.back_button,
                    onClickNavigation = { requireActivity().finish() }
                )
                // Takes 70% of the row width and at most three lines, with an ellipsis beyond
                // that.
                Text(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .fillMaxHeight()
                        .padding(start = CareTheme.dimensions.gap, top = CareTheme.dimensions.gap)
                        .align(Alignment.CenterVertically),
                    text = getString(com.drarivia.enterprisebenefits.R.string.benefit_top_bar_specialist_header_title),
                    style = CareTheme.typography.header,
                    color = CareTheme.colors.overSupporting,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }

    @Composable
    private fun SpecialistContent(viewModel: SpecialistMainViewModel) {
        // A lazy grid inside a vertically scrolling Column needs a bounded height, so the model's
        // gridHeight() fixes it and the grid's own scrolling is turned off. The Column scrolls the
        // titles and the grid together. Reading getModules here subscribes this composable to the
        // modules state.
        val gridHeight  = viewModel.getModules().gridHeight()
        val scrollableState = rememberScrollState()
        val scrollable = true
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(
                    color = CareTheme.colors.swipe,
                    shape = CareTheme.shapes.topSheetShape
                )
                .padding(
                    top = 24.dp, start = CareTheme.dimensions.trustHorizontalMargin,
                    end = CareTheme.dimensions.trustHorizontalMargin
                )
                .verticalScroll(
                    state = scrollableState,
                    enabled = scrollable,
                ),
        ) {
            Text(
                text = getString(com.drarivia.enterprisebenefits.R.string.specialist_main_section_title),
                style = CareTheme.typography.subheader,
                color = CareTheme.colors.supporting, textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = getString(com.drarivia.enterprisebenefits.R.string.specialist_main_section_subtitle),
                style = CareTheme.typography.body,
                color = CareTheme.colors.supporting,
                textAlign = TextAlign.Center
            )
            // contentPadding adds trustHorizontalMargin on every side of the grid, on top of the
            // Column's own horizontal padding.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .padding(top = 20.dp)
                    .height(gridHeight),
                userScrollEnabled = false,
                contentPadding = PaddingValues(
                    CareTheme.dimensions.trustHorizontalMargin
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // specialistTypes builds the card list from the model, the context and the LC
                // intake flag; each card keeps its sectionName and url for the click handler.
                items(items = viewModel.getModules().specialistTypes(requireContext(), viewModel.isLcIntakeEnabled)) { item ->
                    SpecialistGridItem(
                        url = item.url,
                        cardName = item.name,
                        image = item.image,
                        backgroundColor = item.backgroundColor,
                        imageColor = item.imageColor,
                        sectionName = item.sectionName
                    )
                }
            }
        }
    }

    /**
     * The Column carries Role.Button semantics so accessibility services report each card as a
     * button, while the click itself comes from ModuleGridCard's onModuleClicked.
     */
    @Composable
    private fun SpecialistGridItem(
        cardName: String,
        image: Int,
        backgroundColor: Color,
        imageColor: Color,
        sectionName: String,
        url: String
    ) {
        Column(
            modifier = Modifier
                .semantics { role = Role.Button },
        ) {
            // Only the module card is shown, since helpCard is false. The callout colors are fixed
            // theme colors, while the main colors come from each item.
            ModuleGridCard(
                colors = SpecialistGridCardColors(
                    backgroundColor = backgroundColor,
                    imageColor = imageColor,
                    backgroundColorCallout = CareTheme.colors.disabled,
                    imageColorCallout = CareTheme.colors.over
                ),
                moduleCardName = cardName,
                helpCardName = getString(com.drarivia.enterprisebenefits.R.string.ben_landing_module_let_us_help),
                iconImage = image,
                helpCard = false,
                onModuleClicked = { onSpecialistClicked(sectionName, url) })
        }
    }

    // With LC intake the request flow starts in-app, otherwise the link is opened.
    private fun onSpecialistClicked(sectionName: String, url: String) {
        if (viewModel.isLcIntakeEnabled) {
            // The new request carries only the section name. Later steps fill in the recipient;
            // for example, the location step writes recipient.address and
            // recipient.noAddressAssociated.
            findNavController().navigate(
                SpecialistMainFragmentDirections.actionEnterpriseMainFragmentToSubmitRequest(
                    SpecialistRequestModel(sectionName)
                )
            )
        } else {
            ViewUtils.openLink(requireActivity(), url)
        }
    }
}
