/*
 * Displays a fixed, in-code list of titled text entries in a vertical RecyclerView hosted by a
 * fragment. Instances are meant to come from newInstance, whose Bundle arguments onCreate reads
 * back. onCreateView only inflates the layout; onStart then finds the RecyclerView, builds a fresh
 * list of Model objects and hands it to Adapter_sprav. A host activity that implements
 * OnFragmentInteractionListener is captured in onAttach and released in onDetach, and
 * onButtonPressed forwards a Uri to it only while that reference is set.
 */
package com.fennonia.spravo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ListSpravo extends Fragment {
    /**
     * Bundle keys under which newInstance stores the two strings and onCreate reads them back, so
     * both sides must use these same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Both fields are reassigned on every onStart, so each start replaces the previous list and
     * the adapter built from it.
     */
    RecyclerView recyclerView;
    List<Model> list;

    private String mParam1;
    private String mParam2;

    /**
     * Set only between onAttach and onDetach, and stays null when the host context does not
     * implement the interface.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework re-creates fragments through this no-argument constructor, for example after a
     * configuration change, so any values must travel through the arguments Bundle rather than
     * constructor parameters.
     */
    public ListSpravo() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ListSpravo.
     */
    public static ListSpravo newInstance(String param1, String param2) {
        ListSpravo fragment = new ListSpravo();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Values stored with setArguments are kept with the fragment's state and are still present
        // when the system rebuilds it, unlike plain fields set here.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.list_spravo, container, false);
    }

    public void onButtonPressed(Uri uri) {
        // With no listener the call is silently dropped, so presses before onAttach or after
        // onDetach have no effect.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted without error, leaving
        // mListener null.
        if (context instanceof OnFragmentInteractionListener)
            mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding on to an activity it is no longer
        // attached to.
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The lookup goes through the activity rather than getView(), so it relies on this
        // fragment's inflated layout already being part of the activity's view hierarchy, which is
        // the case by onStart.
        recyclerView = getActivity().findViewById(R.id.sprav_list_recicleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(linearLayoutManager);

        // A new list is built on every start, so entries never accumulate across restarts. Each
        // Model takes a title, a multi-line body joined from string literals, and two drawable
        // ids.
        list = new ArrayList<>();
        // Image ids cycle through mo1 to mo10 in consecutive pairs: this entry uses mo1 as its
        // start image and mo2 as its end image, and the next one uses mo3 and mo4.
        list.add(new Model(
                "Квартирант выговаривает хозяйке",
                "– Это просто безобразие!\n" +
                        "Я уже полгода живу в вашей квартире,\n" +
                        "А вы только сейчас сказали мне, что у вас нет ванной\n",R.drawable.mo1,R.drawable.mo2));
        list.add(new Model(
                "Гадалка раскладывает карты и говорит клиентке",
                "– До пятидесяти лет вы будете страдать от нехватки денег.\n" +
                        "А потом?\n" +
                        "– А потом привыкнете\n",R.drawable.mo3,R.drawable.mo4));

        list.add(new Model(
                "Вовочка спрашивает у отца",
                "– Папа, а что такое чудо?\n" +
                        "Отец неожиданно отвечает ему хороший подзатыльник.\n" +
                        "Тот в слезы.\n" +
                        "– Ну что, было тебе больно?\n" +
                        "Спрашивает батя.\n" +
                        "– Ты что! Еще как!\n" +
                        "Так вот сынок, если бы тебе не было больно, то это было бы чудо.\n",R.drawable.mo5,R.drawable.mo6));

        list.add(new Model(
                "Разговор приятелей.",
                "А у тебя до свадьбы с женой что нибудь было?\n" +
                        "— Было конечно.\n" +
                        "Шифоньер был, телевизор, коньки.\n",R.drawable.mo7,R.drawable.mo8));
        list.add(new Model(
                "Разговор двух подруг.",
                "Встречаюсь одновременно с двумя парнями и не знаю, кого выбрать.\n" +
                        "— А что тебе сердце говорит?\n" +
                        "Сердце говорит, что если муж узнает, то убьёт!\n",R.drawable.mo9,R.drawable.mo10));

        // Same title and text as the entry above, but with the mo1 and mo2 images, so this text
        // appears twice in the list with different pictures.
        list.add(new Model(
                "Разговор двух подруг.",
                "Встречаюсь одновременно с двумя парнями и не знаю, кого выбрать.\n" +
                        "— А что тебе сердце говорит?\n" +
                        "Сердце говорит, что если муж узнает, то убьёт!\n", R.drawable.mo1,R.drawable.mo2));
        list.add(new Model(
                "Вовочка приходит из детского сада..",
                "Приносит чужую игрушечную машинку.\n" +
                        "Отец его спрашивает:\n" +
                        "— Откуда у тебя эта машинка?\n" +
                        "Это мы с Петей поменялись.\n" +
                        "— А ты что ему дал?\n" +
                        "Вовочка:\n" +
                        "— В глаз.\n",R.drawable.mo3,R.drawable.mo4));

        list.add(new Model(
                "Мужчина звонит в соседнюю квартиру",
                "– Простите, вы не могли бы одолжить мне на вечер вашу скрипку?\n" +
                        "А что, вы хотите научиться играть?\n" +
                        "– Нет, я просто хочу выспаться.\n",R.drawable.mo5,R.drawable.mo6));

        list.add(new Model(
                "Чехов приходит в редакцию журнала, получает гонорар и спрашивает",
                "«А что так мало?».\n" +
                        "Ему отвечают, что гонорар — свояк таланта!\n" +
                        "«Как это?», — спрашивает Антон Павлович!\n" +
                        "Следует ответ:\n" +
                        "«Гонорар — муж краткости, а краткость — сестра таланта.\n" +
                        "Все по-семейному!»\n",R.drawable.mo7,R.drawable.mo8));

        list.add(new Model(
                "Жена говорит мужу",
                "— На кухне муха летает.\n" +
                        "Прибей ее пожалуйста.\n" +
                        "Супруг удаляется на кухню.\n" +
                        "Оттуда слышен звон разбитой посуды, хруст ломаемой мебели.\n" +
                        "Через полчаса оттуда появляется довольный убийца, потный и растрепанный.\n" +
                        "— Ну что, убил?\n" +
                        "Убить, не убил, но здоровье у нее уже не то!\n",R.drawable.mo9,R.drawable.mo10));

        list.add(new Model(
                "Через месяц после знакомства.",
                "— Дорогой, не пора ли тебе познакомить меня со своими родными?\n" +
                        "Даже не знаю, как быть.\n" +
                        "Дети сейчас у тещи, жена в командировке.\n",R.drawable.mo3,R.drawable.mo4));
        list.add(new Model(
                "Молодой адвокат прибегает к своему отцу",
                "старому адвокату и радостно говорит.\n" +
                        "— Отец! Я выиграл дело, которое ты вел 20 лет!\n" +
                        "Отец ему отвечает:\n" +
                        "— Дурак ты, сынок!\n" +
                        "Благодаря этому делу, я вас 20 лет кормил!\n", R.drawable.mo1,R.drawable.mo2));



        list.add(new Model(
                "Муж приходит домой пьяный в стельку.",
                "Жена:\n" +
                        "— Пил?\n" +
                        "Муж:\n" +
                        "— Не пил.\n" +
                        "Жена:\n" +
                        "— Пил же, еле на ногах стоишь!\n" +
                        "Муж:\n" +
                        "— Не пил.\n" +
                        "Жена:\n" +
                        "— Глаза мутные. Пил.\n" +
                        "Муж:\n" +
                        "— Не пил.\n" +
                        "Жена:\n" +
                        "— Скажи Гибралтар.\n" +
                        "Муж:\n" +
                        "— Пил.\n", R.drawable.mo3,R.drawable.mo4));

        // The adapter receives the list object itself together with the activity; the order of the
        // add calls above is the order it is given.
        Adapter_sprav adapter = new Adapter_sprav(list, getActivity());
        // The adapter is attached only after the list is complete, so the RecyclerView receives
        // every entry at once.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Callback for interaction events coming from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives exactly the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
