/*
 * Shows a card that has just been read and was passed in as JSON, together with a spinner of card
 * types, a name field and a register button. onCreate decodes the card and restores the remembered
 * spinner position and default name. onViewCreated binds the views, then fills the usage record
 * list, balance and points, preselects a spinner entry, and attaches the button listener and an
 * observer on the view model's nameResult. onSaveInstanceState writes the two remembered values
 * back, and onDestroyView cancels the list adapter's coroutine job. The view fields are shared
 * across these callbacks and are only set once onViewCreated has run.
 */
package net.drarera.cardadmin.ui.new_card;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o1_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.Job;

import decoration.ListDivider;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.cardadmin.ui.UsageRecordHelper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.modules.SerializersModule;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.card_reader.CardInfo;

import app.usage2.CardViewModel;
import app.usage2.NewCardRecordAdapter;
import newcard.NewCardFragmentCompanion;

import app.backup.ui.ViewModelExtrasProvider;
import app.backup.ui.ViewModelFactoryProvider;
import app.backup.ui.ViewModelOwnerProvider;
import app.backup.ui.ViewModelStoreProvider;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeReference;

import runtime.Intrinsics;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.SerializersKt;

import kotlin.text.StringsKt;

/**
 * Keeps view references and remembered values in public fields; the listeners created in
 * onViewCreated receive this and so can reach them.
 */
public final class NewCardFragment extends Fragment {
    public NewCardFragment() {
        // Passing the layout to Fragment lets the default onCreateView inflate fragment_new_card,
        // and onViewCreated receives the result.
        super(R.layout.fragment_new_card);
        // Only the lookup is built here. The view model itself is obtained on the first getValue
        // call, which happens in onViewCreated.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(new o1_2(6, this), 5));
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CardViewModel.class), new ViewModelStoreProvider(ownerLazy, 5),
                new ViewModelExtrasProvider(ownerLazy, 5), new ViewModelFactoryProvider(this, ownerLazy, 4));
        // -1 and "" mean nothing is remembered yet; onCreate uses the same values as defaults when
        // restoring state.
        prevCardTypePosition = -1;
        prevDefaultCardName = "";
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this argument cardInfo stays null. onViewCreated then uses card type 0, shows the empty
        // state and leaves the balance and points views untouched.
        String cardInfoJson = requireArguments().getString("cardInfo");
        if (null != cardInfoJson) {
            // Decodes with the default Json configuration; malformed JSON makes decodeFromString
            // throw out of onCreate.
            Json serFormat = Json.Default;
            SerializersModule scheme = serFormat.getSerializersModule();
            KClass cardClass = Reflection.getOrCreateKotlinClass(CardInfo.class);
            List emptyList = Collections.emptyList();
            // The serializer is built from the reflected CardInfo type with no type arguments,
            // marked nullable by the last argument, and the result is cast.
            cardInfo = (CardInfo) serFormat.decodeFromString(SerializersKt.serializer(scheme, new TypeReference(cardClass, emptyList, true)), cardInfoJson);
        }
        
        // Only present on recreation; the keys must match those written in onSaveInstanceState.
        if (null != savedInstanceState) {
            // If the bundle lacks a key, the default passed here is returned.
            prevCardTypePosition = savedInstanceState.getInt("key_card_type_position", -1);
            prevDefaultCardName = savedInstanceState.getString("key_default_card_name", "");
            Intrinsics.R(prevDefaultCardName, "getString(KEY_DEFAULT_CARD_NAME, \"\")");
        }
        String msg1 = "onCreate: prevCardTypePosition = " + prevCardTypePosition;
        Intrinsics.S(msg1, "msg");
        String msg2 = "onCreate: prevDefaultCardName = " + prevDefaultCardName;
        Intrinsics.S(msg2, "msg");
    }
    
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.S(menu, "menu");
        Intrinsics.S(inflater, "inflater");
        menu.close();
    }
    
    @Override
    public final void onDestroyView() {
        // listView is null if onViewCreated never ran, and then there is no adapter scope to cancel.
        if (listView != null) {
            // getAdapter is null if no adapter was ever set; onViewCreated sets one right after
            // binding listView.
            NewCardRecordAdapter recordAdapter = (NewCardRecordAdapter) listView.getAdapter();
            if (recordAdapter != null) {
                CoroutineScope coroutineScope = recordAdapter.scope;
                // The adapter's scope must carry a Job. Cancelling it stops any coroutine launched
                // in that scope, so the coroutines do not outlive the view.
                Job job = (Job) coroutineScope.getCoroutineContext().get(Job.Key);
                if (job == null) {
                    throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + coroutineScope)
                            .toString());
                }
                job.cancel(null);
            }
        }
        super.onDestroyView();
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Keys must match those read back in onCreate.
        outState.putInt("key_card_type_position", prevCardTypePosition);
        String msg1 = "prevCardTypePosition is saved: " + " " + prevCardTypePosition;
        Intrinsics.S(msg1, "msg");
        outState.putString("key_default_card_name", prevDefaultCardName);
        String msg2 = "prevDefaultCardName is saved: " + " " + prevDefaultCardName;
        Intrinsics.S(msg2, "msg");
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        int type;
        Intrinsics.S(view, "view");
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.new_card_screen_title));
        }
        
        // All views are bound first because showEmptyState and every later step read these fields
        // rather than locals.
        View findViewById = view.findViewById(R.id.balance);
        Intrinsics.R(findViewById, "view.findViewById(R.id.balance)");
        balanceView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.points);
        Intrinsics.R(findViewById2, "view.findViewById(R.id.points)");
        pointsView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.usage_record_list);
        Intrinsics.R(findViewById3, "view.findViewById(R.id.usage_record_list)");
        listView = (RecyclerView) findViewById3;
        View findViewById4 = view.findViewById(R.id.empty);
        Intrinsics.R(findViewById4, "view.findViewById(R.id.empty)");
        emptyView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.card_type_selector);
        Intrinsics.R(findViewById5, "view.findViewById(R.id.card_type_selector)");
        cardTypeSelector = (Spinner) findViewById5;
        View findViewById6 = view.findViewById(R.id.edit_card_name);
        Intrinsics.R(findViewById6, "view.findViewById(R.id.edit_card_name)");
        editCardName = (EditText) findViewById6;
        View findViewById7 = view.findViewById(R.id.register_card_button);
        Intrinsics.R(findViewById7, "view.findViewById(R.id.register_card_button)");
        registerCardButton = (Button) findViewById7;
        Context requireContext = requireContext();
        
        // Without decoded card info the type is 0, which the adapter receives and which the
        // spinner switch below sends to its default case.
        CardInfo cardInfo = this.cardInfo;
        if (cardInfo != null) {
            type = cardInfo.card.cardType;
        } else {
            type = 0;
        }
        
        // The adapter gets the card type, or 0, and is attached before its items are set.
        NewCardRecordAdapter revAdapter = new NewCardRecordAdapter(requireContext, type);
        
        RecyclerView recyclerView = listView;
        if (recyclerView != null) {
            recyclerView.setAdapter(revAdapter);
            
            ListDivider divider = new ListDivider(requireContext());
            
            RecyclerView recyclerView1 = listView;
            if (recyclerView1 != null) {
                recyclerView1.addItemDecoration(divider);
                
                // The adapter gets a list copy of the usage records, or Kotlin's empty list.
                // notifyDataSetChanged is needed because items is assigned directly.
                revAdapter.items = cardInfo != null ? CollectionsKt.toList(cardInfo.usageRecords) : EmptyList.INSTANCE;
                revAdapter.notifyDataSetChanged();
                
                // Missing card info counts as empty. A card with zero usage records likewise hides
                // the list and shows the empty view.
                if (cardInfo != null) {
                    showEmptyState(cardInfo.usageRecords.isEmpty());
                } else {
                    showEmptyState(true);
                }
                
                if (cardInfo != null) {
                    // The balance integer is formatted through balance_template; with no card info
                    // the view keeps its layout text.
                    int balance = cardInfo.card.balance;
                    TextView textView = balanceView;
                    if (textView != null) {
                        textView.setText(getResources().getString(R.string.balance_template, balance));
                    } else {
                        Intrinsics.A0("balanceView");
                        throw null;
                    }
                }
                
                if (cardInfo != null) {
                    // A non-empty points list shows pointsView with text from UsageRecordHelper.
                    // An empty list hides it with GONE, so it takes no space.
                    List points = cardInfo.points;
                    if (!points.isEmpty()) {
                        View view1 = pointsView;
                        if (view1 != null) {
                            view1.setVisibility(View.VISIBLE);
                            String pointsText = UsageRecordHelper.buildPointsText(requireContext(), points);
                            
                            TextView textView1 = pointsView;
                            if (textView1 != null) {
                                textView1.setText(pointsText);
                            } else {
                                Intrinsics.A0("pointsView");
                                throw null;
                            }
                        } else {
                            Intrinsics.A0("pointsView");
                            throw null;
                        }
                    } else {
                        View pointsView = this.pointsView;
                        if (pointsView != null) {
                            pointsView.setVisibility(View.GONE);
                        } else {
                            Intrinsics.A0("pointsView");
                            throw null;
                        }
                    }
                }
                
                // Recomputed with the same rule as type above.
                int cardType;
                if (cardInfo != null) {
                    cardType = cardInfo.card.cardType;
                } else {
                    cardType = 0;
                }
                
                Context context = requireContext();
                // The spinner lists the card_names array in resource order, and those positions
                // are the ones searched below.
                String[] itemArray = context.getResources().getStringArray(R.array.card_names);
                Intrinsics.R(itemArray, "requireContext().resourc\u2026Array(R.array.card_names)");
                
                // Uses the platform's simple spinner layouts for the closed item and for the
                // dropdown rows.
                ArrayAdapter spinnerAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, itemArray);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                
                Spinner spinner = cardTypeSelector;
                if (spinner != null) {
                    spinner.setAdapter(spinnerAdapter);
                    
                    // Stays 0, the first entry, when no entry matches.
                    int defaultCardTypePosition = 0;
                    
                    Spinner spinner1 = cardTypeSelector;
                    if (spinner1 != null) {
                        // Because the listener is attached before setSelection, the initial
                        // selection is reported to it as well.
                        spinner1.setOnItemSelectedListener(new CardTypeSelectedListener(3, this));
                        
                        String compareString;
                        // Maps each listed code to its own lowercase search word; 0 and any
                        // unlisted code, such as 0x040000, fall to the default word.
                        switch (cardType) {
                            case 0x010000:
                                compareString = "nanaco";
                                break;
                            case 0x020000:
                                compareString = "waon";
                                break;
                            case 0x030000:
                                compareString = "edy";
                                break;
                            default:
                                compareString = "suica";
                        }
                        
                        // Takes the first entry whose lowercased text contains the word, so an
                        // entry that holds the word in capitals still matches. Lowercasing follows
                        // the default locale, while the search itself is case-sensitive.
                        for (int i = 0; i < itemArray.length; i++) {
                            if (-1 != StringsKt.indexOf(itemArray[i].toLowerCase(Locale.getDefault()), compareString, 0, false)) {
                                defaultCardTypePosition = i;
                                break;
                            }
                        }
                        
                        Spinner spinner2 = cardTypeSelector;
                        if (spinner2 != null) {
                            spinner2.setSelection(defaultCardTypePosition);
                            
                            Button button = registerCardButton;
                            if (button != null) {
                                button.setOnClickListener(new RegisterClickListener(4, this));
                                
                                ((CardViewModel) viewModel.getValue()).nameResult.observe(getViewLifecycleOwner(), new androidx.lifecycle.n1_2(8, new ProposedNameObserver(22, this)));
                                
                                // Requests onCreateOptionsMenu calls for this fragment. The
                                // nameResult observer above uses the view lifecycle owner, so it
                                // is removed along with the view.
                                setHasOptionsMenu(true);
                                return;
                            }
                            
                            Intrinsics.A0("registerCardButton");
                            throw null;
                        }
                        
                        Intrinsics.A0("cardTypeSelector");
                        throw null;
                    }
                    
                    Intrinsics.A0("cardTypeSelector");
                    throw null;
                }
                
                Intrinsics.A0("cardTypeSelector");
                throw null;
            }
            
            Intrinsics.A0("listView");
            throw null;
        }
        
        Intrinsics.A0("listView");
        throw null;
    }
    
    /**
     * Afterwards exactly one of emptyView and listView is visible. Both must already be bound in
     * onViewCreated, otherwise this throws.
     */
    public final void showEmptyState(boolean show) {
        // The hidden view gets GONE rather than INVISIBLE, so the visible one gets its layout
        // space.
        if (show) {
            View emptyView = this.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                View listView = this.listView;
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                } else {
                    Intrinsics.A0("listView");
                    throw null;
                }
            } else {
                Intrinsics.A0("emptyView");
                throw null;
            }
        } else {
            View emptyView1 = this.emptyView;
            if (emptyView1 != null) {
                emptyView1.setVisibility(View.GONE);
                View listView1 = this.listView;
                if (listView1 != null) {
                    listView1.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.A0("listView");
                    throw null;
                }
            } else {
                Intrinsics.A0("emptyView");
                throw null;
            }
        }
    }
    
    public static final NewCardFragmentCompanion Companion = new NewCardFragmentCompanion();
    /**
     * Set only in onCreate and read in onViewCreated.
     */
    public CardInfo cardInfo;
    /**
     * The view fields are assigned in onViewCreated and are not cleared in onDestroyView, so they
     * point at the last view until it is recreated.
     */
    public TextView balanceView;
    public TextView pointsView;
    public RecyclerView listView;
    public TextView emptyView;
    public Spinner cardTypeSelector;
    public EditText editCardName;
    public Button registerCardButton;
    public final ViewModelLazy viewModel;
    /**
     * Kept across recreation through onSaveInstanceState and onCreate; -1 means no position has
     * been remembered.
     */
    public int prevCardTypePosition;
    public String prevDefaultCardName;
}
